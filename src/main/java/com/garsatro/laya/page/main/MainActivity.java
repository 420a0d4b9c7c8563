/*
 * Runs the main screen: five fragments in a pager switched only from a row of tab views, plus a
 * draggable mini bar showing either the playing radio or the last room. Clicking the current tab
 * re-runs that fragment's onVisible, and clicking another tab moves the pager. The mini bar reads
 * the roomId and roomCover fields together with the radio and room logic classes. setRoom, events,
 * initData and onResume all refresh it through postRefreshMiniBar, which prefers radio over room.
 * onResume also reloads account extras, whose popup goes to jumpPresenter.
 */
package com.garsatro.laya.page.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.consts.MainC;
import com.garsatro.laya.consts.RoomC;
import com.garsatro.laya.databinding.ActivityMainBinding;
import com.garsatro.laya.databinding.ItemMainTabBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.WebL;
import com.garsatro.laya.logic.YoungL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.main.message.MessageFragment;
import com.garsatro.laya.page.main.moment.MomentFragment;
import com.garsatro.laya.page.main.radio.RadioFragment;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.radio.play.RadioPlayer;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.db.DBKeyValue;
import com.garsatro.laya.room.model.RoomModel;
import com.garsatro.test.TestL;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
	/**
	 * Created in initData; onResume and loadMeExtraInfo call it, so both rely on it being set.
	 */
	public MainJumpP jumpPresenter;
	/**
	 * One binding per tab, in the same order as the fragment list and the MainC icons and titles;
	 * indexes 2, 3 and 4 carry badges.
	 */
	public ItemMainTabBinding[] tabBindings;
	/**
	 * A value of 0 or less hides the room mini bar in updateRoomMini.
	 */
	public long roomId;
	public String roomCover;

	@Override
	public void initView() {
		pagePresenter.setup();
		TestL.bindTestEntry(binding.vTestEnter);
		postTask(() -> TestL.runQuickTest(1));

		// A fragment's position here is its tab index in tabBindings, MainC.icons and
		// MainC.titles.
		List<BaseFragment> fragments = Arrays.asList(new HomeHotFragment(), new RadioFragment(), new MomentFragment(), new MessageFragment(), new MeFragment());
		binding.vp.setCanSlide(false);
		binding.vp.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

		tabBindings = new ItemMainTabBinding[]{
				ItemMainTabBinding.bind(binding.inTab1.getRoot()),
				ItemMainTabBinding.bind(binding.inTab2.getRoot()),
				ItemMainTabBinding.bind(binding.inTab3.getRoot()),
				ItemMainTabBinding.bind(binding.inTab4.getRoot()),
				ItemMainTabBinding.bind(binding.inTab5.getRoot())
		};
		for (int i = 0; i < tabBindings.length; i++) {
			// The anonymous listener needs an effectively final copy of the loop index.
			final int            tabIndex = i;
			ItemMainTabBinding   tab      = tabBindings[i];
			View                 root     = tab.getRoot();

			tab.ivTab.setImageResource(MainC.icons[i]);
			tab.tvTab.setText(MainC.titles[i]);
			tabBindings[i].getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 先获取当前表中的位置
					int currentIndex = binding.vp.getCurrentItem();

					// Re-clicking the shown tab marks it selected and tells its fragment it is
					// visible again. A failure there is only logged.
					if (currentIndex == tabIndex) {
						if (!root.isSelected()) {
							tab.ivTab.setImageResource(MainC.icons[tabIndex]);
							root.setSelected(true);
						}

						try {
							((BaseFragmentPagerAdapter) Objects.requireNonNull(binding.vp.getAdapter())).getItem(tabIndex).onVisible();
						} catch (Exception e) {
							LogU.printError(e);
						}
					} else {
						// The old tab is deselected before the new one is selected, so only one
						// tab looks active. Passing false to setCurrentItem switches pages without
						// the scroll animation.
						tabBindings[currentIndex].ivTab.setImageResource(MainC.icons[currentIndex]);
						tabBindings[currentIndex].getRoot().setSelected(false);
						root.setSelected(true);
						binding.vp.setCurrentItem(tabIndex, false);
					}
				}
			});
		}
		// The pager starts at item 0, so this click takes the same-tab branch. It selects tab 0
		// and calls onVisible on the first fragment.
		tabBindings[0].getRoot().callOnClick();

		binding.vMiniClose.setOnClickListener(new LimitClickListener() {
			@Override
			public void onLimitedClick(View v) {
				// A radio is closed first. With no radio, if tryCloseRoom returns false, the saved
				// record is cleared to zero and empty values and the status is set to idle, which
				// is the state updateRoomMini hides on.
				if (RadioL.hasRadio()) {
					RadioL.close();
				} else if (!RoomL.tryCloseRoom()) {
					DBKeyValue.saveRoomRecord(0L, "", 0, 0L);
					RoomL.setRoomStatus(RoomC.statusIdle);
				}
			}
		});
		// 拖动迷你条，未发生移动时当作点击封面处理
		binding.vMiniTouch.setOnTouchListener(new View.OnTouchListener() {
			// Raw screen Y of the down point, or of the last move applied once dragging.
			private int lastY;
			private boolean moved;
			// Distance in pixels a move must exceed to start a drag; moved stays true until the
			// next ACTION_DOWN.
			private final float touchSlop = 10f;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastY = (int) event.getRawY();
						moved = false;
						return true;
					case MotionEvent.ACTION_MOVE:
						// Before a drag starts, lastY stays at the down point, so dy grows from
						// there. For example, moves of 4, 8 and then 12 px start the drag on the
						// third.
						int dy = (int) event.getRawY() - lastY;
						if (!moved && Math.abs(dy) > touchSlop) {
							moved = true;
						}
						LogU.debug(className, "onTouch dy", binding.vBottom.getTop());
						if (moved) {
							lastY = (int) event.getRawY();
							// Clamps the body so its top stays at or below the status bar and its
							// bottom at most 5dp below vBottom. For example, with top 300, status
							// bar 60 and y -260, top plus y is 40, so y becomes -240.
							float y = binding.vMiniBody.getTranslationY() + dy;
							if (binding.vMiniBody.getTop() + y < ScreenL.getStatusBarHeight()) {
								y = ScreenL.getStatusBarHeight() - binding.vMiniBody.getTop();
							} else if (binding.vMiniBody.getBottom() + y > binding.vBottom.getBottom() + ScreenL.dpToPx(5.0F)) {
								y = binding.vBottom.getBottom() - binding.vMiniBody.getBottom() + ScreenL.dpToPx(5.0F);
							}
							binding.vMiniBody.setTranslationY(y);
						}
						return true;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// A gesture without a drag, including a cancelled one, counts as a tap and
						// runs whatever cover listener the last refresh installed.
						if (!moved) {
							binding.ivMiniCover.callOnClick();
						}
						return true;
					default:
						return true;
				}
			}
		});
	}

	@Override
	public void initData() {
		// Binds the presenter to this activity and page. It then checks for an update and runs any
		// jump that the launcher left pending.
		jumpPresenter = (MainJumpP) new MainJumpP().bind(activity).setPage(this.pagePresenter).appendTag(className);
		jumpPresenter.checkVersionAndJump();

		ViewL.setBadgeCount(tabBindings[2].tvRedPoint, My.getLevel());
		ViewL.setBadgeCount(tabBindings[3].tvRedPoint, ImL.unreadCount);
		ViewL.setVisible(tabBindings[4].vRedPoint, My.isLoggedIn());

		// A saved record forces the status to closed and points the bar at that room. Without one,
		// the radio is restored instead.
		RoomModel record = DBKeyValue.getRoomRecord();
		if (record != null) {
			RoomL.setRoomStatus(RoomC.statusClosed);
			setRoom(record.id, record.cover);
		} else {
			RadioL.restore();
			postRefreshMiniBar();
		}
		YoungL.checkYoungMode(activity);
	}
	@Override
	public void onResume() {
		super.onResume();
		postRefreshMiniBar();
		jumpPresenter.refresh();
		WebL.updateWebUrlVersions();
		loadMeExtraInfo();
	}

	/**
	 * Fetches account extras each time the page resumes. The tab badges are not redrawn here;
	 * initData and onEvent redraw them.
	 */
	public final void loadMeExtraInfo() {
		new ReqH(activity) {
			@Override
			public Object loadData() {
				return HL.newRequest("api/home/meExtraInfo").execute();
			}

			@Override
			public void loadOK(Object baseModel) {
				JSONObject payload = ((BaseModel) baseModel).data();
				My.parseGold(payload);
				My.parseCoin(payload);
				My.setLevel(payload.optInt("unreadMomentNum"));
				My.setLoggedIn(payload.optBoolean("meRedDot"));

				// A missing popup yields null, which jumpFromBanner ignores.
				jumpPresenter.jumpFromBanner(payload.optJSONObject("popup"));
			}
		};
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The same animation resource is used for both the enter and the exit.
		this.overridePendingTransition(com.garsatro.common.R.anim.a, com.garsatro.common.R.anim.a);
	}

	@Override
	public void applyEnterAnim() {
		this.overridePendingTransition(com.garsatro.common.R.anim.a, com.garsatro.common.R.anim.a);
	}

	// 返回时回到系统桌面，应用退到后台
	@Override
	public void goBack(boolean byTitleBack) {
		// Back does not finish the activity; it starts the home screen, so this page stays alive
		// behind it.
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(launcherIntent);
	}

	@Override
	public void afterCreate() {
		super.afterCreate();

		Intent intent = getIntent();

		// A missing "first" extra counts as true, so the device report and IM login run unless the
		// caller passes false.
		if (intent.getBooleanExtra("first", true)) {
			AppL.reportDevice();
			ImL.login(null);
		}
	}
	@Override
	public int getPageType() {
		return 3;
	}

	@Override
	public void release() {
		super.release();
		LoginL.stopServices();
	}

	@Override
	public void onEvent(EventM event) {
		// Event values are cast without checks: 10002 needs a Long id, with the cover taken from
		// value2 through String.valueOf, so a null becomes "null". 10001 needs an Integer. Any
		// other id is ignored.
		switch (event.id) {
			case 1008:
				ViewL.setBadgeCount(tabBindings[3].tvRedPoint, ImL.unreadCount);
				break;
			case 1003:
				ViewL.setBadgeCount(tabBindings[2].tvRedPoint, My.getLevel());
				break;
			case 1009:
				ViewL.setVisible(tabBindings[4].vRedPoint, My.isLoggedIn());
				break;
			case 10002:
				setRoom((Long) event.value, String.valueOf(event.value2));
				break;
			case 10001:
				onRoomStatusChanged((Integer) event.value);
				break;
			case 20001:
			case 20002:
				postRefreshMiniBar();
				break;
		}
	}

	public final void postRefreshMiniBar() {
		// runOnUiThread runs at once on the UI thread and posts otherwise, so callers on any
		// thread can request a refresh.
		runOnUiThread(this::refreshMiniBar);
	}

	public final void refreshMiniBar() {
		// Any exception is logged and leaves the bar as it was.
		try {
			if (RadioL.hasRadio()) {
				updateRadioMini();
			} else {
				updateRoomMini();
			}
		} catch (Exception e) {
			LogU.printError(e);
		}
	}

	public final void updateRoomMini() {
		int status = RoomL.getRoomStatus();

		// For example, after the close button stores 0 and idle, the whole mini group is hidden.
		if (roomId <= 0L || status == RoomC.statusIdle) {
			binding.vMiniGroup.setVisibility(View.GONE);
			return;
		}

		ImageU.loadCropRoundedIfNeeded(binding.ivMiniCover, roomCover, ScreenL.dpToPx(8.0F));
		// The listener is replaced on each refresh, and it reads roomId when clicked, not when
		// installed.
		binding.ivMiniCover.setOnClickListener(new LimitClickListener() {
			@Override
			public void onLimitedClick(View v) {
				// For a closed room, a record that matches this room and the current user is
				// recreated from its mode. Otherwise the server is asked whether the room is live:
				// if so it is entered, and if not a toast shows and the record is cleared to idle.
				if (RoomL.getRoomStatus() == RoomC.statusClosed) {
					RoomModel record = DBKeyValue.getRoomRecord();
					if (record == null || record.id != roomId || record.ownerUid != My.getUid()) {
						new ReqHDialog(MainActivity.this.activity) {
							@Override
							public Object loadData() {
								return HL.newRequest("api/room/info/live")
										.id(roomId)
										.execute();
							}

							@Override
							public void loadOK(Object baseModel) {
								// A result that is not a BaseModel is handled as not live.
								if ((baseModel instanceof BaseModel)
										&& ((BaseModel) baseModel).data().optBoolean("isLive")) {
									JumpRoom.enterRoomById(MainActivity.this.activity, roomId);
								} else {
									ToastU.showResource(R.string.a2);
									DBKeyValue.saveRoomRecord(0L, "", 0, 0L);
									RoomL.setRoomStatus(RoomC.statusIdle);
								}
							}
						};
					} else {
						JumpRoom.createOrJoinRoom(activity, record.mode);
					}
				} else {
					JumpRoom.enterRoomById(activity, roomId);
				}
			}
		});

		binding.vMiniGroup.setVisibility(View.VISIBLE);
		binding.vMiniBody.setVisibility(View.VISIBLE);
		// The animation plays only while the room is open; otherwise the view's image is released.
		if (status == RoomC.statusOpen) {
			ImageU.loadResourceFitCenterIfNeeded(binding.ivMiniAnim, R.drawable.p, 0);
		} else {
			ImageU.recycleView(binding.ivMiniAnim);
		}
	}

	public final void updateRadioMini() {
		ImageU.loadCropRoundedIfNeeded(binding.ivMiniCover, RadioL.getCover(), ScreenL.dpToPx(8.0F));
		binding.ivMiniCover.setOnClickListener(new LimitClickListener() {
			@Override
			public void onLimitedClick(View v) {
				RadioProgramActivity.start(activity);
			}
		});

		binding.vMiniGroup.setVisibility(View.VISIBLE);
		binding.vMiniBody.setVisibility(View.VISIBLE);
		// Same rule as the room bar: the animation plays only while the player is active.
		if (RadioPlayer.isActive()) {
			ImageU.loadResourceFitCenterIfNeeded(binding.ivMiniAnim, R.drawable.p, 0);
		} else {
			ImageU.recycleView(binding.ivMiniAnim);
		}
	}

	/**
	 * Changes only the shown room; the room status is left as it is.
	 */
	public void setRoom(long roomId, String roomCover) {
		this.roomId = roomId;
		this.roomCover = roomCover;
		postRefreshMiniBar();
	}

	public void onRoomStatusChanged(int roomStatus) {
		postRefreshMiniBar();
	}
}
