package com.dravatra.model.navigationmodel;

import java.util.List;

/**
 * Response of the Maps directions call (ApiInterface.getDirections), in Google's JSON names:
 * routes[].legs[].steps[] with html_instructions, duration.text, maneuver and end_location.
 */
public class DirectionResults {

    private List<Routes> routes;

    public List<Routes> getRoutes() {
        return routes;
    }

    public static class Routes {

        private List<Legs> legs;

        public List<Legs> getLegs() {
            return legs;
        }
    }

    public static class Legs {

        private List<Steps> steps;

        public List<Steps> getSteps() {
            return steps;
        }
    }

    /**
     * A step: DirectionsModel's fields as Gson fills them, plus its "duration".
     */
    public static class Steps extends DirectionsModel {

        private TextValue duration;

        public TextValue getDuration() {
            return duration;
        }
    }

    /**
     * A "duration" (or "distance") object; only its display text ("12 mins") is read.
     */
    public static class TextValue {

        private String text;

        public String getText() {
            return text;
        }
    }
}
