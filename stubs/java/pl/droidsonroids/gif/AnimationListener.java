// Stand-in for android-gif-drawable (see GifDrawable): told when a GIF has played through.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();
}
