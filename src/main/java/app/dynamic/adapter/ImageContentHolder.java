/*
 * Binds a single-image moment: it loads the picture, marks whether the item is paid, and attaches
 * tap handling. onViewClicked must run first to look up the views, because onActionSelected writes
 * to them without null checks.
 */
package app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;

import org.jetbrains.annotations.NotNull;

import image.ImageLoader;
import square2.SquareItem;

public final class ImageContentHolder extends DynamicItemBase {

	public ImageView	mainImage;
	public ImageView	flagView;
	public ImageView	playButton;

	@Override
	public final void onViewClicked(View view) {
		mainImage = view.findViewById(R.id.oneImageView);
		flagView = view.findViewById(R.id.simeFlag);
		playButton = view.findViewById(R.id.playButton);
		TextView videoDur = view.findViewById(R.id.pageFlag);

	}

	@Override
	public final void onActionSelected(int action, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem bean) {
		// Rounded corners are added only for a paid item that is neither followed nor hot. For
		// example, an item that is paid and followed gets just the center crop.
		if ((bean.isPurchase() ? "1" : "0").equals("1") && !bean.isFollowed() && !bean.isHot()) {
			try {
				ImageLoader.ImageRequest builder = ImageLoader.withContext(mainImage.getContext());
				builder.url = bean.getSubtitle();
				builder.requestOptions = new RequestOptions().transform(
						new CenterCrop(),
						new RoundedCornersTransformation2());
				builder.into2(mainImage);
			} catch (Exception e) {
			}
		} else {
			try {
				ImageLoader.ImageRequest builder = ImageLoader.withContext(mainImage.getContext());
				builder.url = bean.getSubtitle();
				builder.requestOptions = new RequestOptions().transform(
						new CenterCrop());
				builder.into2(mainImage);
			} catch (Exception e) {
			}
		}

		// Taps on the play button go through ImageClickListener, which applies the same paid,
		// followed and hot rules.
		playButton.setOnClickListener(new ImageClickListener(
				presenter,
				bean));

		// 设置视频收费状态
		if (bean.isPurchase()) {
			flagView.setVisibility(View.VISIBLE);
			if (bean.isFollowed()) {
				flagView.setImageResource(R.drawable.p_payed);
			} else if (bean.isHot()) {
				flagView.setImageResource(R.drawable.p_payed);
			} else {
				flagView.setImageResource(R.drawable.p_no_pay);
			}
		} else {
			flagView.setVisibility(View.GONE);
		}
	}
}
