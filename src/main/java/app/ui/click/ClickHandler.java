package app.ui.click;

/** A bound row's model that handles a click on the row. */
public interface ClickHandler {
    void handleClick();
}
