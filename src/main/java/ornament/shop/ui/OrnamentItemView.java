/*
 * Fills an ornament-shop item panel under rootView from the selection. bindButtons sets the price
 * and limit labels, then a preview chosen by product type, then the bottom button chosen by the
 * item's button state. bindWearSlots shows up to three worn items and removes one when its slot is
 * tapped. Both read selection and rootView, so these must be set before either runs. Clickable
 * buttons get buttonListener, which forwards to actionListener.
 */
package ornament.shop.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import product.BuyableItem;
import product.OrnamentPanelData;
import product.ShopExtendedProductItem;
import product.ShopItem;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import util.ActivityUtils;
import image.ImageLoadHelper;
import shop.ornament.OrnamentButtonListener;

public final class OrnamentItemView {
    public static OrnamentItemView instance;

    /**
     * Panel state that every bind method reads and that is passed with each button action; its
     * item list backs the three wear slots and is edited in place when a slot is tapped.
     */
    public OrnamentPanelData selection;
    public Context context;
    /**
     * All views are found by id under this root; only the get and warn lookups allow for a missing
     * view.
     */
    public ViewGroup rootView;
    /**
     * Read by ButtonClickListener on each tap; while null, every button tap is ignored.
     */
    public OrnamentButtonListener actionListener;
    /**
     * One listener shared by the save, playSvga, present, toBuy, get and wear buttons.
     */
    public ButtonClickListener buttonListener;

    /**
     * Image loading is gated on ActivityUtils.isActivityValid for the view's own context, so no
     * load is requested unless that check returns true.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        if (ActivityUtils.isActivityValid(imageView.getContext())) {
            ImageLoadHelper.displayImage(imageView.getContext(), imageView, imageUrl, null);
        }
    }

    // 三个佩戴位，点击某一位即移除该位的物品
    public final void bindWearSlots() {
        TextView limit = rootView.findViewById(R.id.limit);

        // bindButtons writes the purchase limit text into this same view, so whichever method runs
        // last decides what it shows.
        limit.setText("勋章最多可以佩戴三个哟\u301c");

        ImageView one = rootView.findViewById(R.id.one);
        ImageView two = rootView.findViewById(R.id.two);
        ImageView three = rootView.findViewById(R.id.three);

        // Slot two is left as the layout has it until refreshSlots finds a second item; this also
        // undoes the hiding of slots one and three that bindButtons applies for product ordinal 2.
        one.setVisibility(View.VISIBLE);
        three.setVisibility(View.VISIBLE);

        refreshSlots(one, two, three);

        // Each slot removes the item at its own index only if the list is long enough. With two
        // items, tapping slot three does nothing. With three, tapping slot one removes index 0,
        // and the former second and third items shift into slots one and two. No button action is
        // sent.
        View.OnClickListener listener = v -> {
            if (v == one) {
                if (!ListUtils.isEmpty(selection.getItems())) {
                    if (selection.getItems().size() >= 1) {
                        selection.getItems().remove(0);
                    }
                }
            } else if (v == two) {
                if (!ListUtils.isEmpty(selection.getItems())) {
                    if (selection.getItems().size() >= 2) {
                        selection.getItems().remove(1);
                    }
                }
            } else if (v == three) {
                if (!ListUtils.isEmpty(selection.getItems())) {
                    if (selection.getItems().size() >= 3) {
                        selection.getItems().remove(2);
                    }
                }
            }
            // Redraws after every tap, including no-op taps, so the images follow the shifted
            // list.
            refreshSlots(one, two, three);
        };

        one.setOnClickListener(listener);
        two.setOnClickListener(listener);
        three.setOnClickListener(listener);
    }

    /**
     * @description 刷新界面
     */
    public final void refreshSlots(ImageView one, ImageView two, ImageView three) {
        // Clearing all three first is what empties a slot whose item was removed; the loop only
        // refills indices that still exist.
        one.setImageDrawable(null);
        two.setImageDrawable(null);
        three.setImageDrawable(null);
        if (!ListUtils.isEmpty(selection.getItems())) {
            int size = selection.getItems().size();
            // Only indices 0 to 2 are drawn; further items stay in the list but get no slot, and a
            // slot that lost its item is cleared but keeps its visibility.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    one.setVisibility(View.VISIBLE);
                    loadImage(one, selection.getItems().get(i).getImageUrl());
                } else if (i == 1) {
                    two.setVisibility(View.VISIBLE);
                    loadImage(two, selection.getItems().get(i).getImageUrl());
                } else if (i == 2) {
                    three.setVisibility(View.VISIBLE);
                    loadImage(three, selection.getItems().get(i).getImageUrl());
                }
            }
        }
        // Uses the page type's ordinal. 9 styles save as active and wires it to buttonListener. 10
        // styles it greyed and sets no listener. Any other ordinal leaves save untouched.
        switch (selection.getPageType().ordinal()) {
            case 9:
                VariedTextView btnSave = rootView.findViewById(R.id.save);
                btnSave.setText("保存");
                btnSave.setTextColor(Color.parseColor("#4CA1D1"));
                btnSave.shapeConfig.backgroundColor = Color.parseColor("#D9F5FF");
                btnSave.shapeConfig.refreshShape();
                btnSave.setOnClickListener(buttonListener);
                break;
            case 10:
                VariedTextView btnNotAvailable = rootView.findViewById(R.id.save);
                btnNotAvailable.setText("保存");
                btnNotAvailable.setTextColor(Color.parseColor("#ffffff"));
                btnNotAvailable.shapeConfig.backgroundColor = Color.parseColor("#DBDBDB");
                btnNotAvailable.shapeConfig.refreshShape();
                break;
            default:
                break;
        }
    }

    public final void bindButtons() {
        TextView tvPrice = rootView.findViewById(R.id.price);
        TextView tvLimit = rootView.findViewById(R.id.limit);
        // An item that is not a BuyableItem is cast to ShopExtendedProductItem without a check, so
        // only these two types are expected.
        ShopItem item = selection.currentItem;

        if (item instanceof BuyableItem) {
            BuyableItem buyable = (BuyableItem) item;
            // Each label is hidden when its text is null or empty and shown otherwise; setText
            // runs either way, so a shown label never keeps earlier text.
            if (StringUtils.isNullOrEmpty(buyable.getPriceText())) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(buyable.getPriceText());

            if (StringUtils.isNullOrEmpty(buyable.getLimitText())) {
                tvLimit.setVisibility(View.GONE);
            } else {
                tvLimit.setVisibility(View.VISIBLE);
            }
            tvLimit.setText(buyable.getLimitText());

        } else {
            ShopExtendedProductItem extended = (ShopExtendedProductItem) item;
            // Extended items carry no price, so their price label is always hidden.
            tvPrice.setVisibility(View.GONE);

            if (StringUtils.isNullOrEmpty(extended.getLimitText())) {
                tvLimit.setVisibility(View.GONE);
            } else {
                tvLimit.setVisibility(View.VISIBLE);
            }

            tvLimit.setText(extended.getLimitText());
        }

        // Chooses the preview by product ordinal. 0 shows the user's avatar plus the item's head
        // wear. 1 and 3 show the item image in previewImage. 2 reuses the slot views, showing the
        // image only in slot two with its background cleared. 4 also wires playSvga. Any other
        // ordinal throws.
        switch (selection.productType.ordinal()) {
            case 0:
                ImageView imgAvatarWear = rootView.findViewById(R.id.avatar);
                ImageView imgHeadWearWear = rootView.findViewById(R.id.headWear);
                // info获取头像和头饰
                ServerApi.fetchUserInfo(new AvatarLoadCallback(imgAvatarWear));
                loadImage(imgHeadWearWear, item.getHeadWearUrl());
                break;
            case 1:
            case 3:
                loadImage(rootView.findViewById(R.id.previewImage), item.getImageUrl());
                break;
            case 2:
                ImageView imgEmoji = (ImageView) rootView.findViewById(R.id.one);
                ImageView image = rootView.findViewById(R.id.two);
                ImageView img = rootView.findViewById(R.id.three);
                imgEmoji.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                image.setBackground(null);
                loadImage(image, item.getImageUrl());
                break;
            case 4:
                loadImage(rootView.findViewById(R.id.previewImage), item.getImageUrl());
                ((ImageView) rootView.findViewById(R.id.playSvga)).setOnClickListener(buttonListener);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + selection.productType);

        }

        // 底部按钮显示，用户可操作按钮显示
        switch (item.getButtonState().ordinal()) {
            case 0:
                // 购买
                VariedTextView btnPresent = rootView.findViewById(R.id.present);
                VariedTextView btnBuy = rootView.findViewById(R.id.toBuy);
                btnPresent.setOnClickListener(buttonListener);
                btnBuy.setOnClickListener(buttonListener);
                break;
            case 1:
                // 领取
                VariedTextView btnGet = rootView.findViewById(R.id.get);
                if (btnGet == null) {
                    break;
                }
                btnGet.setText("领取");
                btnGet.setOnClickListener(buttonListener);
                break;
            case 2:
            case 5:
                // 不可用
                VariedTextView btnNotAvailable = rootView.findViewById(R.id.get);
                if (btnNotAvailable == null) {
                    break;
                }
                btnNotAvailable.setText("不可用");
                btnNotAvailable.setTextColor(Color.parseColor("#ffffff"));
                btnNotAvailable.shapeConfig.backgroundColor = Color.parseColor("#DBDBDB");
                btnNotAvailable.shapeConfig.refreshShape();
                break;
            case 3:
                // 已领取
                VariedTextView btnGetTaken = rootView.findViewById(R.id.get);
                if (btnGetTaken == null) {
                    break;
                }
                btnGetTaken.setText("已领取");
                btnGetTaken.setTextColor(Color.parseColor("#ffffff"));
                btnGetTaken.shapeConfig.backgroundColor = Color.parseColor("#DBDBDB");
                btnGetTaken.shapeConfig.refreshShape();
                break;
            case 4:
                // 已售罄
                VariedTextView btnSoldOut = rootView.findViewById(R.id.get);
                if (btnSoldOut == null) {
                    break;
                }
                btnSoldOut.setText("已售罄");
                btnSoldOut.setTextColor(Color.parseColor("#ffffff"));
                btnSoldOut.shapeConfig.backgroundColor = Color.parseColor("#DBDBDB");
                btnSoldOut.shapeConfig.refreshShape();
                break;
            case 6:
                // 佩戴
                switch (selection.productType) {
                    case DYNAMIC_ORNAMENT:
                        if (item instanceof ShopExtendedProductItem) {
                            ShopExtendedProductItem extended = (ShopExtendedProductItem) item;
                            VariedTextView btnWear = rootView.findViewById(R.id.wear);
                            if (StringUtils.nullToEmpty(extended.getWearStatus()).equals("0")) {
                                if (selection.selectable) {
                                    btnWear.setText("选择");
                                } else {
                                    btnWear.setText("发动态");
                                }
                                btnWear.setTextColor(Color.parseColor("#4CA1D1"));
                                btnWear.shapeConfig.backgroundColor = Color.parseColor("#D9F5FF");
                                btnWear.shapeConfig.refreshShape();
                            }
                            // Attached whatever the wear status, so a dynamic ornament whose
                            // status is not "0" still reports WEAR when tapped; a non-extended
                            // item gets no wear listener at all.
                            btnWear.setOnClickListener(buttonListener);
                        }
                        break;
                    default:
                        if (item instanceof ShopExtendedProductItem) {
                            ShopExtendedProductItem extended = (ShopExtendedProductItem) item;
                            VariedTextView btnWear = rootView.findViewById(R.id.wear);
                            if (StringUtils.nullToEmpty(extended.getWearStatus()).equals("0")) {
                                btnWear.setText("佩戴");
                                btnWear.setTextColor(Color.parseColor("#4CA1D1"));
                                btnWear.shapeConfig.backgroundColor = Color.parseColor("#D9F5FF");
                                btnWear.shapeConfig.refreshShape();
                            } else {
                                btnWear.setText("取下");
                                btnWear.setTextColor(Color.parseColor("#ffffff"));
                                btnWear.shapeConfig.backgroundColor = Color.parseColor("#FE5B85");
                                btnWear.shapeConfig.refreshShape();
                            }
                            btnWear.setOnClickListener(buttonListener);
                        }
                        break;
                }

                break;
            case 7:
                // 已停售
                VariedTextView btnSellOut = rootView.findViewById(R.id.get);
                if (btnSellOut == null) {
                    break;
                }
                btnSellOut.setText("已停售");
                btnSellOut.setTextColor(Color.parseColor("#ffffff"));
                btnSellOut.shapeConfig.backgroundColor = Color.parseColor("#DBDBDB");
                btnSellOut.shapeConfig.refreshShape();
                break;
            // Reached only for button-state ordinals above 7.
            default:
                TextView warn = rootView.findViewById(R.id.warn);
                if (warn == null) {
                    break;
                }
                warn.setText("出问题了，试试其他的把");
                break;
        }

    }

}
