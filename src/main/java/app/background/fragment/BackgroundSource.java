package app.background.fragment;

/**
 * Has no methods. SeltaViaActivity.instance is stored as this type and handed to each adapter.
 */
public interface BackgroundSource {

}
