// Stand-in for TakePhoto 4.x: org.devio.takephoto.model.TakePhotoOptions (which gallery to use
// and whether to correct the picture's rotation).
package org.devio.takephoto.model;

public class TakePhotoOptions {
    boolean withOwnGallery;
    boolean correctImage;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
