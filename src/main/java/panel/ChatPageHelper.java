/*
 * Holds the views and data of the cookie panel as public fields, with no constructor or logic of
 * its own, so every field stays null until code outside this class assigns it.
 */
package panel;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrovan.VariedTextView;
import com.obmetra.paradise.bean.message_session_list.ChatStatusBean;

import java.util.List;

/**
 * The hi-cookie panel shown instead of the input when the partner wants cookies first: the price
 * tiers the partner allows and the user's cookie count.
 */
public final class ChatPageHelper {
    /**
     * The tiers the partner allows; the five cookie views are filled from it.
     */
    public List<ChatStatusBean.PriceMapDTO> priceMap;
    public ConstraintLayout rootView;
    public VariedTextView cookie1View;
    public VariedTextView cookie9View;
    public VariedTextView cookie29View;
    public VariedTextView cookie59View;
    public VariedTextView cookie99View;
    public TextView countView;
}
