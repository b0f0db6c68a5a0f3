package com.dravatra.model.navigationmodel;

import java.util.List;

/**
 * Response of the Maps distance matrix call (ApiInterface.getDistance), in Google's JSON names:
 * rows[].elements[].duration.text.
 */
public class DistanceMatrixModel {

    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {

        private List<Elements> elements;

        public List<Elements> getElements() {
            return elements;
        }
    }

    public static class Elements {

        private DirectionResults.TextValue duration;

        public DirectionResults.TextValue getDuration() {
            return duration;
        }
    }
}
