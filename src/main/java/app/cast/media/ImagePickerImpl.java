/*
 * Local binder side of the image picker: it registers under the IImagePicker descriptor and wraps
 * the MediaUtils object in a new handle on each getPicker call.
 */
package app.cast.media;

import wrapper.ObjectHandle;
import wrapper.ObjectHandleImpl;

public final class ImagePickerImpl extends ImagePickerStub {
    public final MediaUtils picker;

    public ImagePickerImpl(MediaUtils mediaUtils) {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
        this.picker = mediaUtils;
    }

    @Override
    public final ObjectHandle getPicker() {
        return new ObjectHandleImpl<>(this.picker);
    }
}
