/*
 * Lists other puzzle apps below an intro text, inside a scroll area. onLoad first builds the list
 * from the JSON cached under "morePuzzlesList", then requests fresh JSON, caches it and builds the
 * list again; a failed request leaves the cached list in place. Each build skips this app's own
 * package and makes every entry a button. Every listed package is added to the set stored under
 * "morePuzzlesSeen".
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Button;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.MultylineText;
import com.pelvavik.engine.Server;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The maker's other puzzles under a text: the list kept from the last answer at once, then the
 * server's. A puzzle opens its store page. The listed puzzles count as seen, which clears the
 * main menu's badge.
 */
public class MorePuzzlesScreen extends PuzzleMenuScreen {
	private static final int ITEM_HEIGHT = 90;
	private final int textColor, itemBorderColor;
	private final String ownPackage;
	/**
	 * A plain component whose height is 90 units per child, so the scroll layout sees the list's
	 * full length.
	 */
	private final Component list = new Component() {
		@Override
		protected float measureHeight(float width, boolean isLandscape) {
			return getChildren().size() * ITEM_HEIGHT;
		}
	};

	public MorePuzzlesScreen(iScreenView screenView, iHost host, Object unused1, Object unused2,
			PuzzleGameHeader header, String text, int textColor, int itemBorderColor, String ownPackage) {
		super(screenView, host, header);
		this.textColor = textColor;
		this.itemBorderColor = itemBorderColor;
		this.ownPackage = ownPackage;

		VerticalScrollLayout vsl = addScrollLayout(HEADER_HEIGHT + 20);
		MultylineText textView = new MultylineText(text);
		textView.setLeft(20);
		textView.setRight(20);
		textView.setTextColor(textColor);
		vsl.AddChild(textView);
		vsl.AddChild(list);
	}

	@Override
	public void onLoad() {
		String cached = host.localStorage_getItem("morePuzzlesList");
		if (cached != null)
			show(cached);
		host.httpGet(Server.baseUrl + "/puzzles", (code, body) -> {
			// The body is decoded as UTF-8 and stored unparsed, so the cache holds exactly what
			// the server sent.
			String fresh = new String(body, StandardCharsets.UTF_8);
			host.localStorage_setItem("morePuzzlesList", fresh);
			show(fresh);
			invalidate();
		}, (code, body) -> {
		});
	}

	/** Lists the puzzles other than this one, and marks them seen. */
	private void show(String json) {
		// Clearing first makes the second call, after the server answers, replace the cached
		// entries instead of appending to them.
		list.getChildren().clear();
		String seenJson = host.localStorage_getItem("morePuzzlesSeen");
		LinkedHashSet<String> seen = new LinkedHashSet<>();
		// The LinkedHashSet drops duplicates and keeps first-seen order, so the stored array grows
		// only by new packages.
		if (seenJson != null)
			seen.addAll(Arrays.asList(JsonConverter.FromString(String[].class, seenJson)));
		for (PuzzleInfo p : JsonConverter.FromString(PuzzleInfo[].class, json)) {
			if (p.packageName.equals(ownPackage))
				continue;
			Button item = new Button(p.title);
			item.setLeft(40);
			item.setRight(40);
			// Rows stack by count: the third entry's top is 2 * 90 + 10 = 190, which leaves a
			// 10-unit gap above and below its 70-unit button.
			item.setTop(list.getChildren().size() * ITEM_HEIGHT + 10);
			item.setHeight(ITEM_HEIGHT - 20);
			item.setBackgroundColor(0);
			item.setTextColor(textColor);
			item.setBorderColor(itemBorderColor);
			item.setOnClick(() -> host.openUrl("market://details?id=" + p.packageName));
			list.AddChild(item);
			seen.add(p.packageName);
		}
		host.localStorage_setItem("morePuzzlesSeen", JsonConverter.ToString(seen));
	}
}
