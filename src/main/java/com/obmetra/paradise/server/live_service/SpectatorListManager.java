/*
 * Holds one process-wide spectator state for a live room, split into users on the mic and ordinary
 * audience. addSpectator removes a user's older entry from both lists before placing the user.
 * addSpectators and removeSpectatorsByIds apply a batch and then notify the listener.
 * updateUpMicroStatus records mic status by user id before adding the batch again.
 * getSpectatorList rebuilds displayList from both lists for the UI.
 */
package com.obmetra.paradise.server.live_service;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import live.spectator.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 直播间观众列表数据管理，分为联麦列表和普通观众列表
 在添加或者删除数据后通过listener回调
 */
public final class SpectatorListManager {
    public static SpectatorListManager instance;
    public ArrayList displayList;//用来当做UI渲染的数据列表
    public ArrayList<SpectatorModel> upMicList;//联麦列表
    public ArrayList<SpectatorModel> audienceList;//观众列表
    public ResultCallback<String> listener;
    public LiveSetupModel liveSetup;
    /**
     * Keys are user ids currently on the mic, each mapped to true; addSpectators uses them to
     * restore the up-mic flag on incoming models.
     */
    public HashMap upMicroUserIds;//用来判断是否联麦状态
    public int counter;

    /**
     * The first call builds the instance with empty lists, an empty id map and a counter of zero;
     * liveSetup and listener stay null until callers assign them.
     */
    public static SpectatorListManager getInstance(){
        if(instance == null){
            SpectatorListManager manager = new SpectatorListManager();
            manager.counter = 0;
            manager.displayList = new ArrayList<>();
            manager.upMicList = new ArrayList<>();
            manager.audienceList = new ArrayList<>();
            manager.upMicroUserIds = new HashMap<>();
            instance = manager;
        }

        return instance;
    }

    /***
     * 根据userId把列表中已经存在的用户删除
     * @param userId userId
     * @param list 列表
     */
    public static void removeByUserId(String userId,ArrayList list){
       // Removes only the first matching entry and treats null ids as empty, so a null userId
       // matches an entry whose id is null or empty. For example, [A, B, A] with userId A leaves
       // [B, A].
       if(list.size()<=0){
           return;
       }

        for (int index=0;index<list.size();index++){
            if(StringUtils.nullToEmpty(userId).equals(StringUtils.nullToEmpty(
                    ((SpectatorModel)list.get(index)).getUserId()))){
                list.remove(index);

                return;
            }
        }
    }

    /**
     * 添加观众的时候将旧的数据删除
     * @param spectator 添加的观众数据
     */
     public final void addSpectator(SpectatorModel spectator,boolean isUpMic){

         if(spectator==null){

             return;
           }

         /**没有主播信息时不添加**/
         if(liveSetup==null||liveSetup.getAnchorUserInfoModel()==null){

             return;
         }

         /**本身是主播就不添加了**/
         if(liveSetup.getAnchorUserInfoModel().getUserId()
                 .equals(spectator.getUserId())){

             return;
         }

         /**已经存在将老的删除**/
         removeByUserId(spectator.getUserId(),upMicList);
         removeByUserId(spectator.getUserId(),audienceList);


         // An up-mic user always goes to the end of upMicList whatever isUpMic says; isUpMic only
         // sets the position in the audience list.
         if(spectator.isUpMicro()){
             upMicList.add(spectator);

             return;
         }

         if(isUpMic){//添加在尾部
             audienceList.add(spectator);
         }else{//添加在顶部
             if(audienceList.isEmpty()){
                 audienceList.add(spectator);
             }else{
                 audienceList.add(0,spectator);
             }
         }
     }

    /**
     * 添加观众列表
     */
     public final void addSpectators(ArrayList<SpectatorModel> spectators){
        if(upMicroUserIds ==null){
            upMicroUserIds =new HashMap<>();
        }

        for(SpectatorModel item: spectators){
            // Only sets the flag to true; a model that already arrives marked as up-mic stays that
            // way.
            if(upMicroUserIds.containsKey(item.getUserId())){
                item.setUpMicro(true);
            }

            // Passing false inserts each audience member at the front, so a batch [A, B, C] added
            // to an empty audience list ends as [C, B, A].
            addSpectator(item,false);
        }


        if(listener!=null){
            // The listener is notified once per batch, with an empty string and true.
            listener.onResult("",true);
        }
     }

    /**
     * 删除的观众列表
     */
    public final void removeSpectatorsByIds(ArrayList<String> spectatorsId){
        for(String item:spectatorsId) {
            removeByUserId(item,upMicList);
            removeByUserId(item, audienceList);
        }

        if(listener!=null){
            listener.onResult("",true);
        }
    }

    /**
     * 需要显示的观众数据
     * @return 联麦列表加上最多60个观众
     */
    @Nullable
    public final List<SpectatorModel> getSpectatorList(){
        // The same displayList instance is refilled on each call, so a list returned earlier
        // changes when this runs again.
        if(displayList!=null){
            displayList.clear();
        }else{
            displayList = new ArrayList<>();
        }

        displayList.addAll(upMicList);

        if(audienceList!=null){
            if(audienceList.size() <= 60){
                displayList.addAll(audienceList);
            }else{
                // Only the first 60 audience entries follow the up-mic users; with 2 up-mic users
                // and 75 audience members the result holds 62 entries.
                ArrayList arr = new ArrayList<>(audienceList.subList(0, 60));
                displayList.addAll(arr);
            }
        }

        return displayList;
    }

    public final void updateUpMicroStatus(ArrayList<SpectatorModel> spectators){
        if(upMicroUserIds ==null){
            upMicroUserIds =new HashMap<>();
        }

        for(SpectatorModel item: spectators){
           if(item.isUpMicro()){
               try {
                   this.upMicroUserIds.put(item.getUserId(), true);
               }catch(Exception e){

               }
           }else{
                try {
                    this.upMicroUserIds.remove(item.getUserId());
                }catch (Exception e){

                }
           }
        }

        addSpectators(spectators);
    }
}
