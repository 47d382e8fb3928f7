/*
 * Runs favourite-item tasks against one CategoryService. Five loaders fetch saved items by
 * category. The add and remove jobs catch FrameworkException and return successCode or failureCode
 * instead of the service result.
 */
package com.ixmero.wxzhly.data;

import com.ixmero.framework.a.TaskCallback;
import com.ixmero.framework.a.TaskManager;
import com.ixmero.wxzhly.api.CategoryService;

public final class TaskStateAction extends TaskManager{
	/**
	 * Set to 1, with failureCode set to 0, in the constructor; UpdateHandler and
	 * SetProgressHandler read both to report their outcome.
	 */
	Integer successCode;
	Integer failureCode;
	
	/**
	 * Created at field initialisation, so it exists before any executeTask call.
	 */
	CategoryService service = new CategoryService();
	
	public TaskStateAction() {
		successCode = 1;
		failureCode = 0;
	}

	/**
	 * Each method passes its own code, except addFavorite and removeFavorite, which both pass 3.
	 */
	public void loadFavoriteAttractions(TaskCallback callback) {
		executeTask(4, callback, new StartHandler(this), null);
	}

	public void addFavorite(TaskCallback callback, Object[] params) {
		// params: [0] a long id, [1] an int, [2] a string; the job returns 1 on success or 0 on
		// FrameworkException.
		executeTask(3, callback, new UpdateHandler(this), params);
	}


	public void loadFavoriteHotels(TaskCallback callback) {
		executeTask(5, callback, new PauseHandler(this), null);
	}
	
	public void removeFavorite(TaskCallback callback, Object[] params) {
		// params: [0] a long id, [1] an int. This method uses the same code 3 as addFavorite.
		executeTask(3, callback, new SetProgressHandler(this), params);
	}
	
	public void loadFavoriteDiningRooms(TaskCallback callback) {
		executeTask(6, callback, new ResumeHandler(this), null);
	}
	
	public void loadFavoriteEntertainments(TaskCallback callback) {
		executeTask(7, callback, new CancelHandler(this), null);
	}

	public void loadFavoriteShoppings(TaskCallback callback) {
		executeTask(8, callback, new FinishHandler(this), null);
	}
}
