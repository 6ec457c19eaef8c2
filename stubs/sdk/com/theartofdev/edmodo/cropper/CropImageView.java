// Stand-in for the image cropper's crop view (Android-Image-Cropper, com.theartofdev.edmodo.cropper,
// not served). The app only names its crop shapes, so only they are here.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
