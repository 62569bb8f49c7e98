// Stand-in for the SVGA animation player (SVGAPlayer) copied under the app's package:
// com.ok100.okreader.view.svgaplayer.SVGACallback. Events of an SVGAImageView's animation.
package com.ok100.okreader.view.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
