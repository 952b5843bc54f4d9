package com.elvirio.teamgo.view.callback;

import java.util.List;

/**
 * Callback with list results
 * 
 */
public interface ListResultCallback{
	/**
	 * @param results
	 *            incoming results.
	 */
	public void onItemsLoaded(List results);
}
