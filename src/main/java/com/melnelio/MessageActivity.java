/*
 * Shows a list of server messages whose rows expand in place to reveal the full text, with an edit
 * mode for selecting and deleting them. loadMessages posts to a list endpoint, replaces the shared
 * messages list with the parsed "res" array, then creates or refreshes ListSongItemAdapter.
 * deleteSelectedMessages sends the ids of checked messages and reloads the list on success, and
 * opening an unread row calls markMessageRead. Edit mode, select-all and the row check icons all
 * read and write each Message's operate value, which getView uses to draw the check icon. All
 * three requests go through one lazily created Volley queue, which onDestroy stops.
 */
package com.melnelio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Message;
import com.melnelio.utils.AppUtils;
import com.melnelio.widget.ExpandAnimation;
import com.melnelio.widget.ToasAlert;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends Activity {
	/**
	 * Single-choice style list; its adapter is attached only after the first successful load.
	 */
	ListView listView;
	/**
	 * Replaced wholesale by loadMessages, so the adapter reads this field on every call rather
	 * than holding its own copy.
	 */
	List<Message> messages = new ArrayList<Message>();
	/**
	 * Stays null until the first list response with optFlag "yes", which is why every handler
	 * checks it before notifying.
	 */
	MessageActivity.ListSongItemAdapter adapter;
	RelativeLayout editBar;

	TextView editButton;
	TextView selectAllButton;
	Button deleteButton;
	/**
	 * True while the edit bar is visible; loadMessages uses it to put freshly loaded items into
	 * the unchecked state.
	 */
	boolean editing = false;
	/**
	 * Mirrors the select-all icon; refreshSelectAll recomputes it whenever a single row is
	 * toggled.
	 */
	boolean allSelected = false;
	// 消息请求队列
	RequestQueue requestqueue;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is created on first use, so this is null only if no request was ever built.
		if (requestqueue != null) requestqueue.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		listView = (ListView) findViewById(R.id.listview);
		AppUtils.expandTouchArea(findViewById(R.id.action_bar), 30, 30, 50, 50);
		findViewById(R.id.action_bar).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Posts a CartEvent typed "message_event" on the default bus before
						// finishing, so subscribers elsewhere can react to this screen closing.
						EventBus eventBus = EventBus.getDefault();
						CartEvent cartEvent = new CartEvent();
						cartEvent.type = "message_event";
						eventBus.post(cartEvent);
						MessageActivity.this.finish();
					}
				});
		// Volley delivers responses on the main thread, which is busy until onCreate returns, so
		// initViews has set selectAllButton before the list handler can touch it.
		loadMessages();
		initViews();
	}

	private void initViews() {
		editBar = (RelativeLayout) findViewById(R.id.edit_bar);
		editButton = (TextView) findViewById(R.id.right_text);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i;
				// Leaving edit mode sets every message to 0, which hides the check icons. Entering
				// it sets every message to 1, discarding any earlier checks.
				if (editing) {
					editBar.setVisibility(View.INVISIBLE);
					editing = false;
					editButton.setText("编辑");

					for (i = 0; i < messages.size(); i++) {
						messages.get(i).setOperate(0);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else {
					editBar.setVisibility(View.VISIBLE);
					editing = true;
					editButton.setText("完成");
					for (i = 0; i < messages.size(); i++) {
						messages.get(i).setOperate(1);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				// Both branches leave every row unchecked or hidden, so the select-all icon goes
				// back to gray either way.
				selectAllButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.check_gray_icon, 0, 0, 0);
			}
		});

		selectAllButton = (TextView) findViewById(R.id.select_all);
		selectAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = 0;
				// Toggles between all rows unchecked (1) and all rows checked (2). Checked rows
				// are what deleteSelectedMessages sends.
				if (allSelected) {
					selectAllButton
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.check_gray_icon, 0, 0, 0);
					allSelected = false;
					for (i = 0; i < messages.size(); i++) {
						messages.get(i).setOperate(1);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else {
					selectAllButton
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.check_checked_icon, 0, 0, 0);
					allSelected = true;
					for (i = 0; i < messages.size(); i++) {
						messages.get(i).setOperate(2);
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		});

		deleteButton = (Button) findViewById(R.id.delete_button);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteSelectedMessages();
			}
		});
	}

	/**
	 * Sends the read mark without waiting for the result. The caller updates the local read flag
	 * itself, and the response is only logged.
	 */
	final void markMessageRead(final int id) {
		if (requestqueue == null) requestqueue = Volley.newRequestQueue(this);
		StringRequest stringrequest = new StringRequest(Request.Method.POST,
				"https://api.example/scm/appMessage/messageRead.do?",
				new Response.Listener<String>() {
					public void handleReadResult(String response) {
						Logger.a("TAG", (new StringBuilder()).append(
								"\u6D88\u606F\u9605\u8BFB\u8FD4\u56DE\u7ED3\u679C+response -> ")
								.append(response).toString());
						try {
							JSONObject jsonobject = new JSONObject(response);
							jsonobject.optString("optFlag").equals("yes");
						} catch (JSONException exception) {
							exception.printStackTrace();
						}

					}

					public void onResponse(String response) {
						handleReadResult(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyerror) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls this while building the form body. The content field carries JSON
				// such as {"ids":[42]} for id 42, alongside version "1" and the current login
				// token.
				JSONObject jsonobject = new JSONObject();
				try {
					JSONArray jsonarray = new JSONArray();
					jsonarray.put(id);
					jsonobject.put("ids", jsonarray);
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
				Logger.b("tag", jsonobject.toString());
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("content", jsonobject.toString());
				hashmap.put("version", "1");
				hashmap.put("login_token", HttpBase.loginToken);
				return hashmap;
			}
		};
		// The first attempt gets a 10-second timeout, and Volley allows at most two retries after
		// it.
		stringrequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));
		requestqueue.add(stringrequest);
	}

	/**
	 * Called after isOpen has already been flipped, so an opening row turns the arrow to 180
	 * degrees and a closing row turns it back to 0 over 250 ms.
	 */
	final void rotateArrow(View view, Message message) {
		float toDegrees = message.isOpen() ? 180.0F : 0.0F;

		ViewPropertyAnimator.animate(view).setDuration(250L)
				.setInterpolator(new AccelerateDecelerateInterpolator()).rotation(toDegrees).start();

	}

	/**
	 * Only messages in state 2 are collected. With none checked, the method returns before any
	 * request is built.
	 */
	final void deleteSelectedMessages() {
		int i = 0;
		final JSONArray ids = new JSONArray();
		for (i = 0; i < messages.size(); i++) {
			final Message message = messages.get(i);
			if (message.getOperate() == 2) {
				ids.put(message.getId());
			}
		}
		if (ids.length() == 0)
			return;

		if (requestqueue == null) requestqueue = Volley.newRequestQueue(this);
		StringRequest stringrequest = new StringRequest(Request.Method.POST,
				"https://api.example/scm/appMessage/messageDel.do?",
				new Response.Listener<String>() {
					public void handleDeleteResult(String response) {
						Logger.a("TAG", (new StringBuilder()).append(
								"\u6D88\u606F\u5220\u9664\u8FD4\u56DE\u7ED3\u679C+response -> ")
								.append(response).toString());
						try {
							// On "yes" the whole list is fetched again instead of removing rows
							// locally. While still editing, the reloaded rows come back unchecked.
							if (new JSONObject(response).optString("optFlag")
									.equals("yes"))
								loadMessages();
						} catch (JSONException exception) {
							exception.printStackTrace();
						}

					}

					public void onResponse(String response) {
						handleDeleteResult(response);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyerror) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				JSONObject jsonobject = new JSONObject();
				try {
					// The ids array was filled before the request was queued and is captured from
					// the enclosing method.
					jsonobject.put("ids", ids);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Logger.b("tag", jsonobject.toString());
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("content", jsonobject.toString());
				hashmap.put("version", "1");
				hashmap.put("login_token", HttpBase.loginToken);
				// Adds a device tag built from the OS release, for example "android-9".
				hashmap.put("deviceOS",
						(new StringBuilder("android-"))
								.append(android.os.Build.VERSION.RELEASE)
								.toString());
				return hashmap;
			}
		};
		stringrequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));
		requestqueue.add(stringrequest);
	}

	final void loadMessages() {
		if (requestqueue == null) requestqueue = Volley.newRequestQueue(this);
		StringRequest stringrequest = new StringRequest(Request.Method.POST,
				"https://api.example/scm/appMessage/messageList.do?",
				new Response.Listener<String>() {
					public void handleListResult(String response) {
						Logger.a(
								"TAG",
								"\u6D88\u606F\u7ED3\u679C+response -> "
										+ response);
						try {
							JSONObject jsonobject = new JSONObject(response);
							if (jsonobject.optString("optFlag").equals("yes")) {
								// Assigning a new list is enough for the adapter to see it,
								// because getCount and getView read the field directly.
								messages = new Gson()
										.fromJson(jsonobject.getJSONArray("res")
												.toString(), (new TypeToken<ArrayList<Message>>() {
										}).getType());
								if (messages != null) {
									// Keeps a reload during edit mode consistent: new items show
									// empty check boxes, and select-all is cleared.
									if (editing) {
										int i = 0;
										while (i < messages.size()) {
											Message message = messages.get(i);
											message.setOperate(1);
											i++;
										}
										selectAllButton
												.setCompoundDrawablesWithIntrinsicBounds(
														R.drawable.check_gray_icon,
														0, 0, 0);
										allSelected = false;
									}
									// The first success attaches a new adapter; later loads only
									// ask the existing one to redraw.
									if (adapter == null) {
										adapter = new ListSongItemAdapter(
												MessageActivity.this);
										listView.setAdapter(adapter);
									} else {
										adapter.notifyDataSetChanged();
									}
								}
							} else {
								// A non-"yes" reply shows the server's optDesc text and leaves the
								// current list unchanged.
								ToasAlert.show(jsonobject.optString("optDesc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					public void onResponse(String response) {
						handleListResult(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyerror) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				JSONObject jsonobject = new JSONObject();
				try {
					// The list request identifies the user only by the stored account, wrapped in
					// the content JSON.
					jsonobject.put("account", HttpBase.account);
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
				HashMap<String, String> hashmap = new HashMap<String, String>();
				hashmap.put("content", jsonobject.toString());
				hashmap.put("version", "1");
				hashmap.put("login_token", HttpBase.loginToken);
				hashmap.put("deviceOS",
						(new StringBuilder("android-"))
								.append(android.os.Build.VERSION.RELEASE)
								.toString());
				return hashmap;
			}
		};
		stringrequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));
		requestqueue.add(stringrequest);
	}

	class ListSongItemAdapter extends BaseAdapter {

		LayoutInflater inflater;
		/**
		 * Pixel height of an expanded detail panel, read once from the dimension resource.
		 */
		private int detailHeight = 0;
		int grayColor = Color.rgb(112, 112, 113);

		public ListSongItemAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			detailHeight = context.getResources().getDimensionPixelSize(
					R.dimen.song_details_height);
		}

		/**
		 * Select-all is shown checked only when no message is in state 1. For example, states
		 * [2,2] give checked and [2,1] give gray. An empty list also counts as checked.
		 */
		public void refreshSelectAll() {
			boolean flag = true;
			for (int i = 0; i < messages.size(); i++) {
				Message message = messages.get(i);
				if (message.getOperate() == 1) {
					flag = false;
				}
			}
			if (flag) {
				selectAllButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.check_checked_icon, 0, 0, 0);
				allSelected = true;
			} else {
				selectAllButton
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.check_gray_icon, 0, 0, 0);
				allSelected = false;
			}
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change after a reload.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder stored in their tag instead of looking up the
			// child views again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.message_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Message message = messages.get(position);
			// Both branches set height and margin because rows are recycled. A collapsed panel
			// gets height 0 and a bottom margin of minus detailHeight; an open panel gets full
			// height and margin 0.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.detailView
					.getLayoutParams();
			if (message.isOpen()) {
				ViewHelper.setRotation(viewHolder.arrowIcon, 180.0F);
				layoutParams.bottomMargin = 0;
				layoutParams.height = detailHeight;
			} else {
				ViewHelper.setRotation(viewHolder.arrowIcon, 0.0F);
				layoutParams.bottomMargin = -detailHeight;
				layoutParams.height = 0;
			}
			viewHolder.detailView.setLayoutParams(layoutParams);
			TextView textTextView = (TextView) viewHolder.detailView
					.findViewById(R.id.text);
			textTextView.setText((new StringBuilder()).append(message.getMsg())
					.toString());
			// Every row shares itemClickListener, which finds the row through its ViewHolder tag
			// and the position through the arrow's tag set on the next line.
			convertView.setOnClickListener(itemClickListener);
			viewHolder.arrowIcon.setTag(position);
			// The title is the text before the first space, so "Order shipped today" shows
			// "Order". A message made only of spaces splits to an empty array, which the length
			// check guards.
			String[] values = message.getMsg().split(" ");
			if (values.length > 0) {
				viewHolder.titleView.setText(values[0]);
			}
			// "N" marks an unread message, drawn in blue; any other value is drawn gray.
			if (message.getIsRead().equals("N")) {
				viewHolder.titleView.setTextColor(Color.parseColor("#318eff"));
			} else {
				viewHolder.titleView.setTextColor(grayColor);
			}
			// operate: 0 = not editing, 1 = unchecked, 2 = checked
			switch (message.getOperate()) {
			case 0:
				viewHolder.checkIcon.setVisibility(ImageView.INVISIBLE);
				break;
			case 1:
				viewHolder.checkIcon.setVisibility(ImageView.VISIBLE);
				viewHolder.checkIcon.setImageResource(R.drawable.check_gray_icon);
				break;
			case 2:
				viewHolder.checkIcon.setVisibility(ImageView.VISIBLE);
				viewHolder.checkIcon.setImageResource(R.drawable.check_checked_icon);
				break;  
			default:
				break;
			}
			// A new listener is bound on each getView so it captures this row's Message. State 1
			// becomes 2; any other state becomes 1.
			viewHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (message.getOperate() == 1) {
						viewHolder.checkIcon
								.setImageResource(R.drawable.check_checked_icon);
						message.setOperate(2);
					} else {
						viewHolder.checkIcon
								.setImageResource(R.drawable.check_gray_icon);
						message.setOperate(1);
					}
					refreshSelectAll();
				}
			});
			return convertView;
		}
	}

	/**
	 * Flips the row's open state, animates the arrow, and starts ExpandAnimation on the detail
	 * panel. Opening an unread message sends the read request and sets the local flag to "T" at
	 * once, without waiting for the server. The title then redraws gray.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			// The arrow icon carries the position that getView tagged it with during the last
			// bind.
			int position = (Integer) viewHolder.arrowIcon.getTag();
			BaseAdapter adapter = (BaseAdapter) listView
					.getAdapter();
			Message message = (Message) adapter.getItem(position);
			// Read again here because the adapter keeps its copy in a private field.
			int detailHeight = MessageActivity.this.getResources().getDimensionPixelSize(
					R.dimen.song_details_height);
			message.setIsOpen(!message.isOpen());
			rotateArrow(viewHolder.arrowIcon, message);
			ExpandAnimation expandanimation = new ExpandAnimation(
					viewHolder.detailView, message.isOpen(), detailHeight);
			view.startAnimation(expandanimation);
			if (message.isOpen() && message.getIsRead().equals("N")) {
				markMessageRead(message.getId());
				message.setIsRead("T");
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Holds the row's child views and is stored as the row view's tag. Both getView and
	 * itemClickListener depend on that tag.
	 */
	class ViewHolder {
		ImageView checkIcon;
		TextView titleView;
		ImageView arrowIcon;
		View detailView;

		public ViewHolder(View convertView) {
			checkIcon = (ImageView) convertView.findViewById(R.id.check);
			titleView = (TextView) convertView.findViewById(R.id.title);
			arrowIcon = (ImageView) convertView.findViewById(R.id.arrow);
			detailView = convertView.findViewById(R.id.details);
		}

	}
}
