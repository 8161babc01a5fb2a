package com.pelvavik.engine.puzzles;

import CS.System.Action;

import com.pelvavik.engine.Component;

// SKELETON: to be written.
public class SettingsCheckboxItem extends Component {
	public SettingsCheckboxItem(String text, boolean isChecked, int bkgColor, int separatorColor, int textColor,
			int checkboxBorderColor, int checkboxTickColor, Action<Boolean> onChange) {
	}
}
