/*
 * A plain data holder for one navigation step: an HTML instruction string, a plain text string, an
 * end location and a maneuver string, each read and written through a getter and setter with no
 * checks. toString prints all four fields inside a "ClassPojo [...]" label, and end_location
 * appears there through string concatenation.
 */
package com.dravatra.model.navigationmodel;

public class DirectionsModel {

    private String html_instructions;

    private String text;

    private End_location end_location;

    private String maneuver;

    public String getHtml_instructions ()
    {
        return html_instructions;
    }

    public void setHtml_instructions (String html_instructions)
    {
        this.html_instructions = html_instructions;
    }

    public String getText ()
    {
        return text;
    }

    public void setText (String text)
    {
        this.text = text;
    }

    public String getManeuver ()
    {
        return maneuver;
    }

    public void setManeuver (String maneuver)
    {
        this.maneuver = maneuver;
    }

    public End_location getEnd_location() {
        return end_location;
    }

    public void setEnd_location(End_location end_location) {
        this.end_location = end_location;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [html_instructions = "+html_instructions+", text = "+text+", end_location = "+end_location+", maneuver = "+maneuver+"]";
    }
}
