/*
 * Turns a Boolean success flag into a ResourcesBean result: true passes the cached
 * PUtilsImp.resources with index 0, and false passes null with index -1.
 */
package com.obmetra.paradise.server

import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.system.ResourcesBean

class ResourcesCallback(val callback: SimpleCallback<ResourcesBean>) : SimpleCallback<Any>{
    override fun onResult(status: Int, t: Any?, index: Int) {
        val b=t as Boolean
        if (b){
            callback.onResult(0,PUtilsImp.resources,0)
        }else{
            callback.onResult(0,null,-1)
        }
    }
}
