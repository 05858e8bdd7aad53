/*
 * Plain holder for one list entry's image URL, read by ClothListAdapter.
 */
package seltavia.gallery;

public class ClothItem {
    public String url;
}
