/*
 * A photo and a video picked from the chat input panel's media picker arrive as image and video
 * messages, and each opens its viewer. A red packet of five photos and one video is ordered at the
 * tier price shown and charged to the peer only after he confirms. A photo picked in a group chat
 * reaches the group's album endpoint. Each test seeds users and gallery files, signs in through
 * ChatAccounts, taps real views through AppDriver, and then checks the message lists, the server's
 * Store and Bob's gold.
 */
package com.obmetra.paradise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.GroupChatActivity;
import com.obmetra.paradise.ui.activity.MediaPickTest;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.message.ChatBottomPanel;
import server.ChatEndpoints;
import server.GroupEndpoints;
import server.Store;

/**
 * Job 34 in the chat: a photo, and a video, picked in the media picker from the chat's input panel
 * are sent to the peer as an image and a video message, which open in the photo preview and the
 * player; a photo picked in a group chat is sent and
 * kept in the group's album.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaPickTest {
    /**
     * setUp makes a new driver for each test and tearDown stops it, so each test starts from its
     * own app and server.
     */
    private AppDriver d;
    private ChatAccounts accounts;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Puts MediaPickTest.Gallery behind MediaStore.AUTHORITY before any galleryFile call, so
        // the picker that pickFirst drives lists the files this test adds.
        Robolectric.buildContentProvider(MediaPickTest.Gallery.class).create(MediaStore.AUTHORITY);
        accounts = new ChatAccounts(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * RecyclerView binds no children until it is measured and laid out, so without this
     * findViewHolderForAdapterPosition can return null. The fixed 1080 by 1920 bounds give the
     * rows room to be bound.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPickedPhotoAndVideoAreSentInTheChat() throws Exception {
        Store.User a = accounts.user("13800000341", "Alice");
        Store.User b = accounts.user("13800000342", "Bob");
        MediaPickTest.galleryFile(d, "lake.png", false);
        MediaPickTest.galleryFile(d, "lake.mp4", true);
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        ChatBottomPanel panel = chat.chatPresenter;

        // giftButton opens the picker here, and the message that arrives is an image; the test
        // relies on the name only as a field of ChatBottomPanel.
        panel.onClick(panel.giftButton);
        MediaPickTest.pickFirst(d);
        // Sending involves an upload before the message is added, so the wait allows up to 10000
        // ms rather than the usual 5000.
        assertTrue("the photo is sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1, 10000));
        assertTrue(chat.messageListHelper.adapter.messages.get(0).getAttachment() instanceof com.obmetra.paradise.chat.session.extension.ImageAttachment);
        RecyclerView list = chat.messageListHelper.recyclerView;
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat_img).performClick();
        PreviewPhotoActivity photo = d.waitFor(PreviewPhotoActivity.class, 5000);
        // The preview gets a URL under the server's baseUrl, not the local gallery path, which
        // shows the photo was uploaded before it was sent.
        assertTrue(photo.getIntent().getStringArrayListExtra("select_list_photo").get(0).startsWith(d.server.baseUrl()));
        photo.finish();
        // The chat must be back on top before the next panel tap; otherwise the second picker
        // would open over the preview.
        assertTrue(d.until(() -> d.top() == chat, 5000));

        // Lets 1100 ms of driver time pass between the two panel taps.
        d.run(1100);
        panel.onClick(panel.sayHiButton);
        MediaPickTest.pickFirst(d);
        assertTrue("the video is sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 2, 10000));
        // A video message's content is the fixed label "[视频]", not a file name.
        assertEquals("[视频]", chat.messageListHelper.adapter.messages.get(1).getContent());
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_chat_video).performClick();
        d.waitFor(PlayVideoActivity.class, 5000);
    }

    @Test
    public void redPacketsOfPhotosAndAVideoAreOrderedAtTheTierShownAndOpenForThePeerOncePaid() throws Exception {
        Store.User a = accounts.user("13800000343", "Alice");
        Store.User b = accounts.user("13800000344", "Bob");
        // Alice's charm level allows the second price tier (20 a photo)
        a.extra.put("charm_level", "1");
        MediaPickTest.galleryFile(d, "red.png", false);
        MediaPickTest.galleryFile(d, "red.mp4", true);
        accounts.logIn(a);
        ChatRoomActivity chat = accounts.openChat(b);
        ChatBottomPanel panel = chat.chatPresenter;
        panel.onClick(panel.redPacketButton);
        RedPActivity red = d.waitFor(RedPActivity.class, 5000);
        // With charm_level "1", the photo price field must reach 20 before anything is picked. The
        // price is loaded, so it is waited for.
        assertTrue(d.until(() -> red.photoPriceIndex == 20, 5000));
        // five photos, each picked in the picker from the red packet's photo button
        for (int i = 0; i < 5; i++) {
            d.tap(R.id.red_photo_pick);
            MediaPickTest.pickFirst(d);
        }
        // Five rounds of tap and pick give a count of 5 on the red packet screen.
        assertEquals("5", ((TextView) red.findViewById(R.id.red_photo_count)).getText().toString());
        d.tap(R.id.red_send);
        assertTrue("the red packet is sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1, 10000));
        assertEquals(1, ChatEndpoints.state(d.server.store()).orders.size());
        // A single order is priced at five photos times the tier of 20, giving 100.
        assertEquals("ordered at the tier shown", 100, ChatEndpoints.state(d.server.store()).orders.values().iterator().next().price);
        // and a red video
        panel.onClick(panel.redPacketButton);
        // The second red packet screen is a new activity and not the first one, which the check
        // against red tells apart.
        assertTrue(d.until(() -> d.top() instanceof RedPActivity && d.top() != red, 5000));
        RedPActivity redVideo = (RedPActivity) d.top();
        assertTrue(d.until(() -> redVideo.videoPriceIndex == 50, 5000));
        d.tap(R.id.red_video_pick);
        MediaPickTest.pickFirst(d);
        d.tap(R.id.red_send);
        assertTrue("the red video is sent", d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 2, 10000));
        // Finishing Alice's chat and settling before Bob signs in keeps her screen from staying on
        // top of his.
        chat.finish();
        d.settle();

        // Bob taps them: unpaid, he is asked to pay; once he pays, they open
        b.gold = "500";
        accounts.logIn(b);
        ChatRoomActivity bobs = accounts.openChat(a);
        RecyclerView list = bobs.messageListHelper.recyclerView;
        // Bob's chat must show both red packets before any row is tapped.
        assertTrue(d.until(() -> bobs.messageListHelper.adapter.getMessageCount() == 2, 5000));
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sime_red).performClick();
        assertTrue("the pay prompt", d.until(() -> d.dialog() != null
                && "支付100乐币可以查看这5张照片".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText()), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        PreviewPhotoActivity photo = d.waitFor(PreviewPhotoActivity.class, 5000);
        assertEquals(5, photo.getIntent().getStringArrayListExtra("select_list_photo").size());
        // 500 minus the 100 for the photos leaves 400.
        assertEquals("400", b.gold);
        photo.finish();
        assertTrue(d.until(() -> d.top() == bobs, 5000));
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_sime_red).performClick();
        assertTrue("the video's pay prompt", d.until(() -> d.dialog() != null && d.dialog().isShowing()
                && "支付50乐币可以查看这部视频".contentEquals(((TextView) d.dialog().findViewById(R.id.tv_hint_text)).getText()), 5000));
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(PlayVideoActivity.class, 5000);
        // 400 minus the video's tier of 50 leaves 350.
        assertEquals("350", b.gold);
    }

    @Test
    public void aPhotoPickedInTheGroupChatIsSentAndKeptInTheGroupAlbum() throws Exception {
        Store.User a = accounts.user("13800000343", "Alice");
        Store.User b = accounts.user("13800000344", "Bob");
        String group = GroupEndpoints.createGroup(d.server.store(), a.user_id, "Alice's", "0", "0", b.user_id);
        MediaPickTest.galleryFile(d, "hill.png", false);
        accounts.logIn(a);
        GroupChatActivity chat = accounts.openGroupChat("Alice's");

        chat.inputController.onClick(chat.inputController.giftButton);
        MediaPickTest.pickFirst(d);
        assertTrue("the photo is sent", d.until(() -> chat.messageListController.messages.size() == 1, 10000));
        assertTrue("kept in the album", d.until(() -> d.server.hits.containsKey("sm/group/addMedia"), 10000));
    }
}
