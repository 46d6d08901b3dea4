/*
 * Chooses gold or VIP mode from the intent's data host, then builds the matching BuyView and a
 * BuyPresenterImpl that shares it. Goods are fetched in onResume, so every return to the page
 * reloads them. A good reply fills the gold text, the over-date text and the list, then picks the
 * first product if the presenter holds none. The BuyViewCallback methods let the presenter drive
 * loading, toasts and refreshed data back through this activity.
 */
package app.buy;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;
import pay.BuyInfo;

/**
 * The buy page the routes buygold:// (gold, a ProductBuyView over Sm/pay/goldList) and buyvip://
 * (VIP packages, a PackageBuyView over Sm/Pay/vipList) open: the user's gold, the goods and pay
 * channels; "立即支付" pays the chosen goods through BuyPresenterImpl.
 */
public class BuyActivity extends BaseActivity implements BuyViewCallback {
    /**
     * False unless the data host is exactly "buyvip"; it picks the title, the list view and the
     * request path.
     */
    public boolean vip;
    public BuyView buyView;
    public BuyPresenterImpl presenter;
    public TextView goldText;
    public TextView overDateText;
    public TextView emptyText;
    public View payButton;

    @Override
    public void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, false);
        holder.setTitle(vip ? "开通VIP" : "充值");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // parent here.
        return inflater.inflate(R.layout.activity_buy, null);
    }

    @Override
    public void initView(View view) {
        Uri data = getIntent().getData();
        // A missing data URI, or any other host such as "buygold", gives gold mode.
        vip = data != null && "buyvip".equals(data.getHost());
        goldText = view.findViewById(R.id.tv_buy_gold);
        overDateText = view.findViewById(R.id.tv_buy_over_date);
        emptyText = view.findViewById(R.id.tv_buy_empty);
        payButton = view.findViewById(R.id.bt_buy_pay);
        FrameLayout container = view.findViewById(R.id.buy_view_container);
        buyView = vip ? new PackageBuyView(this, container) : new ProductBuyView(this, container);
        presenter = new BuyPresenterImpl(this, this);
        // The presenter is given the same BuyView instance that showBuyData fills, so both work on
        // one list.
        presenter.view = buyView;
        // Passes null on every tap; no goods are handed over from here.
        payButton.setOnClickListener(v -> presenter.pay(null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initView, so the goods and gold are
        // fetched again each time the page returns.
        loadGoods();
    }

    public void loadGoods() {
        // The path is chosen by vip at call time and appended to the base URL; the request is a
        // POST with no parameters.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + (vip ? "Sm/Pay/vipList" : "Sm/pay/goldList")).build()
                .execute(new Callback<BaseModel<BuyInfo>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows the empty text; a list drawn earlier stays
                        // in place.
                        showEmpty();
                    }

                    @Override
                    public void onResponse(BaseModel<BuyInfo> response) {
                        // Only code 200 with a non-null payload counts as data; any other code, or
                        // a missing payload, shows the empty state.
                        if (response.getC() == 200 && response.getP() != null) {
                            showBuyData(response.getP());
                        } else {
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    public void showEmpty() {
        // Only reveals the empty text; the list, gold and date texts keep their previous content.
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBuyData(BuyInfo buyInfo) {
        // Stored first, so the presenter holds the new data before the list is drawn.
        presenter.buyInfo = buyInfo;
        goldText.setText(buyInfo.getUserGold());
        // With no info block, the over-date text keeps whatever it showed before.
        if (buyInfo.getInfo() != null) {
            overDateText.setText(buyInfo.getInfo().getOverDate());
        }
        // An empty product list shows the empty state even though the gold text was already
        // updated.
        if (ListUtils.isEmpty(buyInfo.getProductList())) {
            showEmpty();
            return;
        }
        emptyText.setVisibility(View.GONE);
        buyView.accept(0, buyInfo.getProductList(), presenter);
        // An earlier pick is kept across reloads, and only an empty presenter takes the first
        // product. For example, after a resume with a product already chosen, that product stays
        // the goods.
        if (presenter.getGoods() == null) {
            presenter.setGoodsInfo(buyInfo.getProductList().get(0));
        }
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {
        com.google.android.gms.common.internal.ToastHelper.show(msg);
    }

    @Override
    public void showOrder(BuyInfo order) {
        // A returned order is shown exactly like freshly loaded goods, so it also goes through the
        // empty check and the first-product pick.
        showBuyData(order);
    }
}
