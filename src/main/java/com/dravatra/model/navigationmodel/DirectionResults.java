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

    public void setRoutes(List<Routes> routes) {
        this.routes = routes;
    }

    public static class Routes {

        private List<Legs> legs;

        public List<Legs> getLegs() {
            return legs;
        }

        public void setLegs(List<Legs> legs) {
            this.legs = legs;
        }
    }

    public static class Legs {

        private List<Steps> steps;

        public List<Steps> getSteps() {
            return steps;
        }

        public void setSteps(List<Steps> steps) {
            this.steps = steps;
        }
    }

    public static class Steps {

        private String html_instructions;

        private TextValue duration;

        private String maneuver;

        private End_location end_location;

        public String getHtml_instructions() {
            return html_instructions;
        }

        public void setHtml_instructions(String html_instructions) {
            this.html_instructions = html_instructions;
        }

        public TextValue getDuration() {
            return duration;
        }

        public void setDuration(TextValue duration) {
            this.duration = duration;
        }

        public String getManeuver() {
            return maneuver;
        }

        public void setManeuver(String maneuver) {
            this.maneuver = maneuver;
        }

        public End_location getEnd_location() {
            return end_location;
        }

        public void setEnd_location(End_location end_location) {
            this.end_location = end_location;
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

        public void setText(String text) {
            this.text = text;
        }
    }
}
