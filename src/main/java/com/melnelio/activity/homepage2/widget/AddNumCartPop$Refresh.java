package com.melnelio.activity.homepage2.widget;

public interface AddNumCartPop$Refresh {
	public void onRefresh();
}
