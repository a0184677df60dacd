/*
 * An Application subclass that adds no behaviour of its own.
 */
package photo.video.maker.with.music.multipleimage;

import android.app.Application;

public class Action extends Application {

}
