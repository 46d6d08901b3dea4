/*
 * Network callback that fills the owning RedPActivity with picture and video price tiers and picks
 * the price shown for the user's charm level. onResponse first rebuilds both price lists from
 * getP(). It then scans each tier list from its last entry backwards for the first tier whose
 * level the charm level reaches. Errors are ignored, leaving the earlier lists and labels as they
 * were.
 */
package com.obmetra.paradise.chat;

import com.obmetra.paradise.bean.dynamic.RedPriceBean;
import com.obmetra.paradise.bean.dynamic.RedPricePopBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;

class RedPriceCallback extends Callback<BaseModel<RedPriceBean>> {

    public final RedPActivity.PriceHolder holder;

    public RedPriceCallback(RedPActivity.PriceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
    }

    @Override
    public void onResponse(BaseModel<RedPriceBean> response) {

        final BaseModel<RedPriceBean> b = response;
        final RedPActivity a = holder.owner;

        // Fresh lists replace any previous ones, so repeated responses do not append duplicate
        // tiers. Level and price are stored as strings in the popup beans.
        a.videoPriceList = new ArrayList<>();
        ArrayList<RedPricePopBean> list = new ArrayList<>();
        a.photoPriceList = list;

        int i = 0;
        for(;i < b.getP().getPicture().size();i++){
            RedPricePopBean srrBean = new RedPricePopBean();
            srrBean.setLevel(String.valueOf(b.getP().getPicture().get(i).getLevel()));
            srrBean.setPrice(String.valueOf(b.getP().getPicture().get(i).getPrice()));
            srrBean.setUrl(b.getP().getPicture().get(i).getUrl());
            a.photoPriceList.add(srrBean);
        }
        for (int k = 0;k<b.getP().getVideo().size();k++){
            RedPricePopBean srrBean = new RedPricePopBean();
            srrBean.setLevel(String.valueOf(b.getP().getVideo().get(k).getLevel()));
            srrBean.setPrice(String.valueOf(b.getP().getVideo().get(k).getPrice()));
            srrBean.setUrl(b.getP().getVideo().get(k).getUrl());
            a.videoPriceList.add(srrBean);
        }
        // 从高到低找出当前魅力等级可用的最高价格
        for (int j =b.getP().getPicture().size()-1;j>=0;j--){
            // With no charm level set, no tier is chosen and the price fields and labels keep
            // their earlier values.
            if(a.charmLevel==null){
                break;
            }
            // The backwards scan relies on tiers being ordered by ascending level. For example,
            // with levels 1, 3, 5 and a charm level of 4, level 5 is skipped and 3 is picked. If
            // the charm level is below every tier, nothing is set. Integer.valueOf throws
            // NumberFormatException for a non-numeric charmLevel.
            if (Integer.valueOf(a.charmLevel)>=b.getP().getPicture().get(j).getLevel()){
                a.photoPriceIndex = b.getP().getPicture().get(j).getPrice();
                // photoPriceId holds the tier level, while photoPriceIndex holds the price.
                a.photoPriceId = b.getP().getPicture().get(j).getLevel();
                a.photoPriceView.setText(a.photoPriceIndex +"乐币/张");
                break;
            }
        }
        // Video tiers follow the same rule on their own, so photo and video may settle on
        // different levels.
        for (int j =b.getP().getVideo().size()-1;j>=0;j--){
            if(a.charmLevel==null){
                break;
            }
            if (Integer.valueOf(a.charmLevel)>=b.getP().getVideo().get(j).getLevel()){
                a.videoPriceIndex = b.getP().getVideo().get(j).getPrice();
                a.videoPriceId = b.getP().getVideo().get(j).getLevel();
                a.videoPriceView.setText(a.videoPriceIndex+"乐币/部");
                break;
            }
        }
    }

}
