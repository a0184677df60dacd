/*
 * Holds one gallery image's file path and whether the user selected it.
 */
package photo.video.maker.with.music.multipleimage;

public final class GalleryItem {

	public String path;
	public boolean selected = false;

}
