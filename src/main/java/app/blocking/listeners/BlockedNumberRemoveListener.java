/*
 * Removes one blocked number on click: the BlockObject is passed to BlockDbHandler.d(adapter.b).c,
 * then dropped from both adapter lists c_3 and d before notifyDataSetChanged redraws the rows.
 */
package app.blocking.listeners;

import android.view.View;

import ads.AdLog;

import app.text.TextBuilders;

import com.calldorado.blocking.BlockDbHandler;
import com.calldorado.blocking.BlockedNumbersAdapter;
import com.calldorado.blocking.data_models.BlockObject;

public final class BlockedNumberRemoveListener implements View.OnClickListener {
	public final BlockedNumbersAdapter adapter;
	public final BlockObject blockObject;

	public BlockedNumberRemoveListener(BlockedNumbersAdapter adapter, BlockObject blockObject) {
		this.adapter = adapter;
		this.blockObject = blockObject;
	}

	@Override
	public final void onClick(View view) {
		BlockedNumbersAdapter adapter = this.adapter;
		BlockObject blockObject = this.blockObject;

		BlockDbHandler.d(adapter.b).c(blockObject);

		// List.remove(Object) drops only the first element that is equal by equals; the size of d
		// after the removal is what gets logged.
		adapter.c_3.remove(blockObject);
		adapter.d.remove(blockObject);
		adapter.notifyDataSetChanged();

		AdLog.logInfo(BlockedNumbersAdapter.a, TextBuilders.newBuilderWith("listsize = ").append(adapter.d.size()).toString());
	}
}
