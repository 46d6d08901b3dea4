/*
 * Holds the LikeDynamicAdapter and the full photo URLs, which PreviewPhotoClickListener reads back
 * from PhotoAdapter.listener to open the preview.
 */
package square;

import java.util.List;

/**
 * 图片列表的回调，持有预览用的图片地址
 */
public final class MediaPreviewCallback implements PhotoAdapter.OnItemClickListener {

    public final LikeDynamicAdapter adapter;
    public final List<String> photoPaths;

    public MediaPreviewCallback(LikeDynamicAdapter adapter, List<String> photoPaths) {
        this.adapter = adapter;
        this.photoPaths = photoPaths;
    }
}
