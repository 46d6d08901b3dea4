/*
 * Callbacks for a letter picker that report readiness, toggle enabling, deliver a chosen BoxModel
 * letter with an index, and return a count.
 */
package app.intimate.module;

import com.obmetra.paradise.bean.BoxModel;

public interface LetterListener {

    void onReady();

    void setEnabled(boolean enabled);

    void onLetterSelected(BoxModel.LetterEntity letter, int i);

    int getCount();

}
