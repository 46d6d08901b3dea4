/*
 * Presenter contract for releasing a dynamic: it receives activity results and the chosen dynamic
 * type.
 */
package com.obmetra.paradise.contract.release_dynamic;

import android.content.Intent;

public interface ReleaseDynamicP {
    @interface DynamicType{
    }
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void selectDynamicType(@DynamicType int type);
}
