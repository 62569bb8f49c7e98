// Stand-in for the SVGA animation player (SVGAPlayer) copied under the app's package:
// com.ok100.okreader.view.svgaplayer.SVGAVideoEntity. A decoded animation; this one holds nothing.
package com.ok100.okreader.view.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
