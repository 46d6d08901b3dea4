/*
 * Base for list models that hold a presenter for dynamic items and a selected index starting at
 * -1.
 */
package presenter;

import app.dynamic.view.ActionPresenter;
import app.dynamic.view.ListModel;
import app.dynamic.view.ModelHolder;

import com.obmetra.paradise.model_local.NewReleaseDynamicModel;

public abstract class NewReleaseDynamicList<T> implements ListModel<T> {

  public ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>> dynamicPresenter;

  /**
   * 选定的index，默认-1
   */
  public int selectedIndex = -1;

  public ActionPresenter<NewReleaseDynamicModel, ModelHolder<NewReleaseDynamicModel>> getPresenter() {
    return dynamicPresenter;
  }

  @Override
  public void remove() {

  }
}
