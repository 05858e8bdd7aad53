package bodybuilder.photo.suit.editor.vectorart.picker.event;

/**
 * Listener the picker activity hands to the photo grid's presenter.
 */
public interface OnItemClickListener {
}
