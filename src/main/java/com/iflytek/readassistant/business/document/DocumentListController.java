/*
 * Acts as the single entry point for the local article list and its categories. Each method that
 * changes data hands the storage work to one DocumentListHelper and then posts a
 * DocumentChangeEvent on the document-list bus so screens can refresh. Most such methods also
 * queue a sync event through SyncHelper and record statistics or favorite actions. init must run
 * first: when the store finishes loading, its callback seeds default articles for a first-time
 * user and only then posts the initial event. Reads go to the same store, and some of them sort
 * the list through DataUtils before returning it.
 */
package com.iflytek.readassistant.business.document;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.business.data.callback.DataCallback;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.storage.dao.ItemDao;
import com.iflytek.readassistant.business.document.api.DocumentListHelper;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.document.helper.DocumentListHelperImpl;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speaker.SpeakerRepository;
import com.iflytek.readassistant.business.reporting.ReportHelper;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.main.document.count.DocumentCountManager;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.AssetFileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章列表管理工具类,负责对文章的增删改查,更换分类等.<br>
 * 此类为单例模式
 *
 */
public class DocumentListController implements ItemDao {

	/**
	 * Backing storage for documents, categories and the links between them. It is created once in
	 * the constructor and exposed through getStore, so callers that use it directly skip the
	 * events, counts and sync posted by this class.
	 */
	private DocumentListHelper store;

	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully constructed
	 * controller to other threads.
	 */
	private static volatile DocumentListController instance = null;
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static final DocumentListController getInstance() {
		if (instance == null) {
			synchronized (DocumentListController.class) {
				if (instance == null) {
					instance = new DocumentListController();
				}
			}
		}
		return instance;
	}

	private DocumentListController() {
		store = new DocumentListHelperImpl();
	}

	/**
	 * Starts the store load; isReady stays false until the store reports it is loaded. When
	 * loading finishes, the defaults are seeded and an event with init set to true is posted,
	 * which lets listeners tell the first load apart from later edits.
	 */
	public final void init() {
		store.load(new DataCallback<DocumentItem>() {
			@Override
			public final void onInitFinish() {
				Logger.debug("DocumentListController", "onInitFinish");

				//新用户首次加载时插入默认文档
				insertDefaultDocument();

				// 发送事件通知界面刷新
				postChangeEvent(true);
			}
		});
	}

	/**
	 * 新用户首次启动时插入默认文档
	 */
	private static void insertDefaultDocument() {
		// The flag defaults to true, so it reads false only after an earlier run has reached the
		// next line. It is cleared before anything is inserted, so a run that stops partway
		// through does not seed again.
		if (!SettingsManager.getSettings("FLYSETTING").getBoolean("NEED_INSERT_DOCUMENT", true)) {
			Logger.debug("DocumentDefaultDataHelper", "insertDefaultData()| not need insert document");
			return;
		}
		SettingsManager.getSettings("FLYSETTING").putBoolean("NEED_INSERT_DOCUMENT", false);
		// Only documents without a category are checked here, and any such document marks the user
		// as existing.
		if (!CollectionUtils.isEmpty(getInstance().getUncategorizedItems())) {
			Logger.debug("DocumentDefaultDataHelper",
					"insertDefaultData()| this is not new user, do not insert default data");
			return;
		}

		long startTime = System.currentTimeMillis();
		Context context = ReadAssistantApp.getAppContext();

		// A leading U+FEFF byte-order mark is dropped so it becomes part of neither the stored
		// content nor the id built from it below.
		String firstContent = AssetFileUtils.readAssetFile(context, "default_articles/linqingxian.txt");
		// 去掉BOM头
		if (!StringUtils.isEmpty(firstContent) && firstContent.charAt(0) == '\ufeff') {
			firstContent = firstContent.substring(1);
		}
		SpeakerInfo firstSpeaker = SpeakerRepository.getInstance().findSpeaker("xiaoxi");
		MetaData firstMetaData = new MetaData();
		// The origin id is derived from the article text through OriginIdUtils.
		firstMetaData.setOriginId(OriginIdUtils.buildUserEditId(firstContent));
		firstMetaData.setTitle("\u6797\u6e05\u7384\uff1a\u8fd9\u662f\u6211\u89c1\u8fc7\u6700\u597d\u7684\u751f\u6d3b\u6001\u5ea6");
		firstMetaData.setContent(firstContent);
		firstMetaData.setCreateTime(System.currentTimeMillis());
		firstMetaData.setSpeaker(firstSpeaker);
		DocumentItem firstItem = DataUtils.createArticleRecord(firstMetaData, ArticleSource.embed);
		// Added through the store directly instead of through insert, so the defaults get no
		// duplicate check, count, sync event, report or change event of their own; the single
		// event comes from init's callback afterwards.
		getInstance().getStore().addDocument(firstItem);

		String secondContent = AssetFileUtils.readAssetFile(context, "default_articles/san_wei_shu_wu.txt");
		// 去掉BOM头
		if (!StringUtils.isEmpty(secondContent) && secondContent.charAt(0) == '\ufeff') {
			secondContent = secondContent.substring(1);
		}
		SpeakerInfo secondSpeaker = SpeakerRepository.getInstance().findSpeaker("xiaoxi");
		MetaData secondMetaData = new MetaData();
		secondMetaData.setOriginId(OriginIdUtils.buildUserEditId(secondContent));
		secondMetaData.setTitle("\u9c81\u8fc5\uff1a\u4ece\u767e\u8349\u56ed\u5230\u4e09\u5473\u4e66\u5c4b");
		secondMetaData.setContent(secondContent);
		secondMetaData.setCreateTime(System.currentTimeMillis());
		secondMetaData.setSpeaker(secondSpeaker);
		DocumentItem secondItem = DataUtils.createArticleRecord(secondMetaData, ArticleSource.embed);
		getInstance().getStore().addDocument(secondItem);

		// 默认小说文件从assets复制到本地后再添加
		String novelPath = context.getFilesDir() + "/default_articles/\u6c11\u95f4\u7edd\u5bc6\u6863\u6848.txt";
		AssetFileUtils.copyAssetFile(context, "default_articles/min_jian_jue_mi_dang_an.txt", novelPath);
		// The cover is given as an android.resource URI built from the drawable's entry name, so
		// it can be passed wherever a cover URL string is expected.
		String coverUrl = "android.resource://com.iflytek.readassistant.bookreader/drawable/"
				+ context.getResources().getResourceEntryName(R.drawable.ra_ic_default_noval_cover);
		SpeakerInfo novelSpeaker = SpeakerRepository.getInstance().findSpeaker("xiaoxi");
		// Registered in the novel list rather than the document store, so it does not count as a
		// document for the check above.
		DocumentOperationHelper.getInstance().createRequest(novelPath, coverUrl, novelSpeaker);
		Logger.debug("DefaultDocumentHelper",
				"insertDefaultDocument()| finished, waste time= "
				+ (System.currentTimeMillis() - startTime));
	}

	/**
	 * False until the load started by init has finished in the store.
	 */
	public final boolean isReady() {
		return store.isLoaded();
	}

	/**
	 * 添加文章数据
	 *
	 * @param new1
	 *            要添加的数据
	 */
	@Override
	public final void insert(DocumentItem new1) {

		// Null is ignored. An item whose origin id is already stored is dropped without being
		// updated, so a duplicate never reaches the store, the counter or sync.
		if (new1 == null) {
			Logger.debug("DocumentListController", "insertItem()| param is illegal");
			return;
		}

		final DocumentItem exist = findById(new1.getOriginId());
		if (exist != null) {
			Logger.debug("DocumentListController", "insertItem()| exist item, not insert");
			return;
		}

		//FT11003统计
		ReportHelper.recordEvent("FT11003",
				ItemConverter.toItemBean(new1.getMetaData()), new1.getSource());

		reportItem("favorite", new1);
		// The count is raised before the item is stored; removeFavorite and insertAll lower it
		// again by origin id.
		DocumentCountManager.getInstance().increaseCount(new1.getOriginId());
		store.addDocument(new1);
		// The category filter chosen in the UI decides where the item goes. A real category gets a
		// link to the new document, while the pseudo-categories none and all leave it
		// uncategorized.
		final String selectedCategory = CategorySelector.getInstance()
				.getSelectedCategory();

		if (!"category_none".equals(selectedCategory) &&
				!"category_all".equals(selectedCategory)) {
			store.addDocumentCategory(new1.getOriginId(), selectedCategory);
		}

		// Posted after both the document and its category link are stored, so listeners see the
		// final state.
		postChangeEvent(false);

		//同步：新增文章
		SyncEventItem syncEventItem = SyncHelper.createAddArticleEvent(new1.getOriginId(),  new1.getUpdateTime());
		// The add event carries the item's own update time, not the current time.
		SyncHelper.postEventItems(syncEventItem);

		//推荐系统统计数据
		RecommendStatisticsHelper.getInstance().recordAddToListEvent(true, new1);
	}

	/**
	 * 取消收藏文章
	 *
	 */
	public final void removeFavorite(final DocumentItem document) {
		//推荐系统统计数据
		RecommendStatisticsHelper.getInstance().recordAddToListEvent(false, document);

		// Statistics are recorded above while the document is still present.
		store.removeDocument(document);

		postChangeEvent(false);

		//同步：删除文章
		if (!TextUtils.isEmpty(document.getServerId())) {
			// Only a document that has a server id produces a delete sync event; a document that
			// was never synced has no remote copy to delete.
			SyncEventItem syncEventItem = SyncHelper.createDeleteArticlesEvent(document.getServerId());
			SyncHelper.postEventItems(syncEventItem);
		}

		reportItem(ACTION_TYPE_CANCEL_FAVORITE, document);

		// Mirrors the increase made in insert.
		DocumentCountManager.getInstance().decreaseCount(document.getOriginId());
	}

	/**
	 * 根据id取消收藏文章
	 *
	 */
	public final void removeFavoriteById(final String id) {
		// The document is fetched before removal because its server id and origin id are still
		// needed afterwards for sync, reporting and the count.
		DocumentItem document = store.getDocumentById(id);
		store.removeDocumentById(id);
		postChangeEvent(false);

		//同步：删除文章
		if (!TextUtils.isEmpty(document.getServerId())) {
			SyncEventItem syncEventItem = SyncHelper.createDeleteArticlesEvent(document.getServerId());
			SyncHelper.postEventItems(syncEventItem);
		}

		reportItem(ACTION_TYPE_CANCEL_FAVORITE, document);

		DocumentCountManager.getInstance().decreaseCount(document.getOriginId());
	}

	@Override
	public final void insertAll(List<DocumentItem> items) {
		// Removes the given documents in one batch. Origin ids are collected for count decrements
		// and server ids for a single delete event; null items and items without an origin id are
		// skipped in this loop.
		final List<String> ids = new ArrayList<String>();
		List<String> deleteServerList = new ArrayList<String>();
		RecommendStatisticsHelper statisticsHelper = RecommendStatisticsHelper.getInstance();
		for (DocumentItem item : items) {
			if (item != null && !StringUtils.isEmpty(item.getOriginId())) {
				ids.add(item.getOriginId());
				if (!TextUtils.isEmpty(item.getServerId())) {
					deleteServerList.add(item.getServerId());
				}

				//推荐系统统计数据
				statisticsHelper.recordAddToListEvent(false, item);
			}
		}
		for (String id : ids) DocumentCountManager.getInstance().decreaseCount(id);
		// The whole list is handed to the store, not just the entries collected above.
		store.removeDocuments(items);

		postChangeEvent(false);

		//同步：删除文章
		SyncEventItem syncEventItem = SyncHelper.createDeleteArticlesEvent(
				deleteServerList.toArray(new String[0]));
		// One delete event covers every collected server id and is posted even when the array is
		// empty.
		SyncHelper.postEventItems(syncEventItem);

		reportItems(ACTION_TYPE_CANCEL_FAVORITE, items);
	}

	/**
	 * 根据原来的DocumentItem构造一个新的，保持分类，并且替换
	 *
	 * @param oldItem
	 * @param newItem
	 */
	@Override
	public final void replace(final DocumentItem oldItem, final DocumentItem newItem) {
		// Both items must be non-null. If their origin ids match, nothing is written, because the
		// new record would carry the same id.
		if (oldItem != null && newItem != null) {
			if (StringUtils.isEqual(oldItem.getOriginId(), newItem.getOriginId())) {
				Logger.debug("DocumentListController", "modifyItem()| has no change, return");
				return;
			}

			//保存分类信息
			List<DocumentSet> selectedCategories = store.getCategoriesOfDocument(oldItem.getOriginId());

			//删除文章和分类信息
			store.removeDocument(oldItem);
			// The categories were read above before this clear; read after it, the list would be
			// empty and the new item would lose its categories.
			store.clearDocumentCategories(oldItem.getOriginId());

			//新文章添加到文章表
			newItem.setOrder(oldItem.getOrder());
			// Order and server id carry over, so the item keeps its list position and its link to
			// the remote copy. The extra server id is reset, and the update time is set to now.
			newItem.setServerId(oldItem.getServerId());
			newItem.setExtraServerId(null);
			newItem.setUpdateTime(System.currentTimeMillis());
			store.addDocument(newItem);

			//向文章-分类表中添加新信息
			store.addDocumentCategories(newItem.getOriginId(), selectedCategories);

			postChangeEvent(false);

			//同步：已同步过的修改内容，否则新增
			SyncEventItem syncEventItem = null;
			// A carried-over server id means the article already exists remotely, so only a
			// content change is sent; otherwise the article is synced as new.
			if (!TextUtils.isEmpty(newItem.getServerId())) {
				syncEventItem = SyncHelper.createModifyArticleContentEvent(newItem.getOriginId(), newItem.getUpdateTime());
			} else {
				syncEventItem = SyncHelper.createAddArticleEvent(newItem.getOriginId(), newItem.getUpdateTime());
			}
			SyncHelper.postEventItems(syncEventItem);
		}
	}

	/**
	 * 更新文档记录
	 *
	 */
	@Override
	public final void delete(final DocumentItem article) {
		// Writes the item back through the store's update and notifies listeners. No sync event is
		// sent; loadData in DocumentOperationHelper uses this path to save a refreshed update
		// time.
		deleteItemRecord(article);
		postChangeEvent(false);
	}

	/**
	 * Same store update as delete but without a change event.
	 */
	public final void deleteItemRecord(DocumentItem article) {
		store.updateDocument(article);
	}

	/**
	 * 获取包括分类的所有文章列表
	 *
	 * @return
	 */
	public final List<DocumentItem> getAllItems() {

		// The list from the store is sorted in place and returned as is.
		List<DocumentItem> items = store.getDocumentList();
		DataUtils.sortArticles(items);
		return items;
	}

	/**
	 * 根据id获取doc对象
	 *
	 * @param id
	 * @return
	 */
	@Override
	public final DocumentItem findById(final String id) {
		return store.getDocumentById(id);
	}

	/**
	 * 添加到列表分类
	 *
	 * @param items
	 * @param selectedItem
	 */
	public final void addItemsToCategory(final List<DocumentItem> items,
			final DocumentSet selectedItem) {
		boolean isUnclassifiedCategory = false;
		if (CollectionUtils.isEmpty(items)) {
			Logger.debug("DocumentListController", "addToCategory()| param is illegal");
			return;
		}
		// A null target stands for uncategorized: each item's category links are cleared.
		// Otherwise the items are added to the target category. In both branches every item's
		// count is raised, and the sync event carries the category id or null.
		if (selectedItem == null) {
			isUnclassifiedCategory = true;
		}
		if (isUnclassifiedCategory) {
			for (final DocumentItem present : items) {
				final String id = present.getOriginId();
				if (StringUtils.isEmpty(id)) {
					Logger.debug("DocumentListController", "clearAllCategory()| param is empty");
				} else {
					store.clearDocumentCategories(id);
				}
				DocumentCountManager.getInstance().increaseCount(present.getOriginId());
			}
		} else {
			for (final DocumentItem present : items) {
				DocumentCountManager.getInstance().increaseCount(present.getOriginId());
			}
			store.addDocumentsToCategory(items, selectedItem);
		}
		// One change event for the whole batch.
		postChangeEvent(false);

		//同步：修改文章分类
		SyncEventItem eventItem = SyncHelper.createModifyArticlesCategoryEvent(
				selectedItem != null ? selectedItem.getId() : null, items);
		SyncHelper.postEventItems(eventItem);
	}

	/**
	 * 为文档添加一个文档所属分类
	 *
	 * @param itemId
	 * @param docSet
	 */
	public final void addItemToCategory(String itemId, DocumentSet docSet) {
		if (StringUtils.isEmpty(itemId) || docSet == null) {
			Logger.debug("DocumentListController", "addCategory()| param is null");
			return;
		}

		// The document must exist so it can be listed in the sync event; an unknown id changes no
		// categories.
		DocumentItem document = findById(itemId);
		if (document == null) {
			Logger.debug("DocumentListController", "addCategory()| item is null");
			return;
		}

		store.addDocumentCategory(itemId, docSet);
		postChangeEvent(false);

		//同步：修改文章分类
		List<DocumentItem> list = new ArrayList<>();
		list.add(document);
		SyncEventItem syncEventItem = SyncHelper.createModifyArticlesCategoryEvent(docSet.getId(), list);
		SyncHelper.postEventItems(syncEventItem);
	}

	public final void removeItemFromCategory(String itemId, DocumentSet category) {
		if (StringUtils.isEmpty(itemId) || category == null) {
			return;
		}
		// The link is removed whether or not the document exists; the sync event below is sent
		// only when the document is found.
		store.removeDocumentCategory(itemId, category);

		postChangeEvent(false);

		//同步：修改文章分类
		DocumentItem documentItem = store.getDocumentById(itemId);
		if (documentItem != null) {
			List<DocumentItem> itemList = new ArrayList<>();
			itemList.add(documentItem);
			// A null category id is passed here, the same value addItemsToCategory sends for
			// uncategorized.
			SyncEventItem eventItem = SyncHelper.createModifyArticlesCategoryEvent(null, itemList);
			SyncHelper.postEventItems(eventItem);
		}
	}

	@Override
	public final void updateAll(List<DocumentSet> categories) {
		// Removes the given categories through removeCategories, posts one change event, then
		// records one statistics event per category with a null item list.
		store.removeCategories(categories);

		postChangeEvent(false);
		for(DocumentSet documentSet : categories){
			RecommendStatisticsHelper.getInstance().
				recordDocumentCategoryCreateWithItemsEvent(documentSet , null);
		}

	}

	/**
	 * 删除分类
	 *
	 */
	@Override
	public final void deleteAll(List<DocumentSet> categories) {
		if (CollectionUtils.isEmpty(categories)) {
			Logger.debug("DocumentListController", "deleteItemListAndCategory()| param is empty");
			return;
		}

		RecommendStatisticsHelper recommendStatisticsHelper = RecommendStatisticsHelper.getInstance();
		// Null entries are skipped. Each category is removed by id in turn, and a single change
		// event follows the loop.
		for (DocumentSet category : categories) {
			if(category == null) {
				continue;
			}
			//统计该分类下的文章
			List<DocumentItem> items = getItemsByCategoryId(category.getId());

			// Items are read before removeCategoryById, since the category's documents are no
			// longer reachable afterwards.
			recommendStatisticsHelper.
			recordDocumentCategoryCreateWithItemsEvent(category , items);
	        store.removeCategoryById(category.getId());
		}
		postChangeEvent(false);
	}

	/**
	 * 获取所有的分类
	 *
	 * @return
	 */
	public final List<DocumentSet> getAllCategories() {
		// Sorted in place by DataUtils before being returned.
		final List<DocumentSet> temp = store.getCategoryList();
		DataUtils.sortCategories(temp);
		return temp;
	}

	/**
	 * 获取这个文章的所有的分类
	 *
	 * @param optionId
	 * @return
	 */
	public final List<DocumentSet> getCategoriesFor(final String optionId) {

		// Categories linked to the given document id, sorted the same way as getAllCategories.
		final List<DocumentSet> categories = store.getCategoriesOfDocument(optionId);
		DataUtils.sortCategories(categories);

		return categories;
	}

	/**
	 * 在这个分类下所有的文章
	 *
	 */
	public final List<DocumentItem> getItemsInCategory(final DocumentSet category) {

		return store.getDocumentsOfCategory(category);
	}

	/**
	 * 根据分类id获取该分类下的所有文章
	 *
	 * @param categoryId
	 * @return
	 */
	public final List<DocumentItem> getItemsByCategoryId(final String categoryId) {
		return store.getDocumentsByCategoryId(categoryId);
	}

	/**
	 * 在未分类中获取文章列表
	 *
	 */
	public final List<DocumentItem> getUncategorizedItems() {

		return store.getDocumentsWithoutCategory();
	}

	/**
	 * 添加分类，先根据分类id从数据库读取分类 如果该分类不存在就新建，如果存在就忽略
	 *
	 */
	public final void insertCategory(final DocumentSet set) {

		// When the id is already stored, nothing is written, synced or recorded.
		final DocumentSet exist = store.getCategoryById(set.getId());
		if (exist != null) {
			Logger.debug("DocumentListController", "insertCategory()| exist set, not insert");
			return;
		}
		// A negative order is replaced with the current time in milliseconds; for example, order
		// -1 becomes the current epoch millis, which places the new category by creation time.
		if (set.getOrder() < 0) {
			set.setOrder(System.currentTimeMillis());
		}
		store.addCategory(set);
		postChangeEvent(false);

		//同步：新增分类
		SyncEventItem item = SyncHelper.createAddCategoryEvent(set.getId(), set.getUpdateTime());
		SyncHelper.postEventItems(item);

		// 推荐系统统计数据
		RecommendStatisticsHelper.getInstance().
				recordDocumentCategoryCreateEvent(set);
	}

	/**
	 * 保存分类
	 *
	 */
	public final void saveCategory(final DocumentSet temp) {

		// Writes the category through the store's update, then notifies listeners and sends a
		// modify-category event with the category's update time.
		removeCategoryRecord(temp);

		postChangeEvent(false);

		//同步：修改分类
		SyncEventItem item = SyncHelper.createModifyCategoryEvent(temp.getId(), temp.getUpdateTime());
		SyncHelper.postEventItems(item);
	}

	/**
	 * Store update only, with no event or sync; saveCategory adds both around it.
	 */
	public final void removeCategoryRecord(DocumentSet documentSet) {
		store.updateCategory(documentSet);
	}

	/**
	 * 根据分类名获取分类集合对象
	 *
	 */
	public final DocumentSet getCategory(final String categoryName) {

		return store.getCategoryByName(categoryName);
	}

	public final DocumentSet findCategory(String id) {
		return store.getCategoryById(id);
	}

	/**
	 * Changes made through the returned helper skip the events, counts and sync of this class;
	 * insertDefaultDocument adds the embedded articles this way.
	 */
	public final DocumentListHelper getStore() {
		return store;
	}

	/**
	 * 发送列表变更事件
	 */
	private static void postChangeEvent(boolean init) {
		// init is true only when called from init's load callback; every other caller passes
		// false.
		final DocumentChangeEvent event = new DocumentChangeEvent();
		event.setInit(init);

		EventBusManager.getBus(EventBusType.DOCUMENT_LIST).post(event);
	}

	//动作类型：从文章列表移除
	private static final String ACTION_TYPE_CANCEL_FAVORITE = "cancelfavorite";

	/**
	 * 文档加入或移除文章列表统计
	 *
	 * @param action 收藏："favorite"，取消收藏："cancelfavorite"
	 * @param item 文档信息
	 */
	private static void reportItem(String action, DocumentItem item) {
		// Null items and items whose metadata cannot be converted are skipped without a report.
		if (item == null) {
			return;
		}
		ArticleInfo itemBean = ItemConverter.toItemBean(item.getMetaData());
		if (itemBean == null) {
			return;
		}
		ArticleSource itemSource = item.getSource();
		String type = SourceTypeUtils.toTypeCode(itemSource);

		String contentId = null;
		String source = null;
		// Server-sourced articles report their article id and subscription name, falling back to
		// the source URL when the name is empty. url_parse items report only the subscription
		// name. Other sources report neither, only the type code.
		if (SourceTypeUtils.isServerSource(itemSource)) {
			contentId = itemBean.getArticleId();
			source = itemBean.getSubscribeInfoName();
			if (TextUtils.isEmpty(source)) {
				source = itemBean.getSourceUrl();
			}
		} else if (itemSource == ArticleSource.url_parse) {
			source = itemBean.getSubscribeInfoName();
		}
		UserActionManager.recordFavoriteAction(action, contentId, type, source);
	}

	/**
	 * 文档加入或移除文章列表（多篇）统计
	 *
	 * @param action 收藏："favorite"，取消收藏："cancelfavorite"
	 * @param itemList 文档列表
	 */
	private static void reportItems(String action, List<DocumentItem> itemList) {
		if (CollectionUtils.isEmpty(itemList)) {
			return;
		}

		// Builds one map per item with articleId, type and source keys, using the same rules as
		// reportItem, and sends them in one recordFavoriteList call; null values are stored in the
		// map as they are.
		List<HashMap<String, String>> actionList = new ArrayList<HashMap<String, String>>();
		for (DocumentItem item : itemList) {
			if (item == null) {
				continue;
			}
			ArticleInfo itemBean = ItemConverter.toItemBean(item.getMetaData());
			if (itemBean == null) {
				continue;
			}
			ArticleSource itemSource = item.getSource();
			String type = SourceTypeUtils.toTypeCode(itemSource);

			String contentId = null;
			String source = null;
			if (SourceTypeUtils.isServerSource(itemSource)) {
				contentId = itemBean.getArticleId();
				source = itemBean.getSubscribeInfoName();
				if (TextUtils.isEmpty(source)) {
					source = itemBean.getSourceUrl();
				}
			} else if (itemSource == ArticleSource.url_parse) {
				source = itemBean.getSubscribeInfoName();
			}

			HashMap<String, String> actionInfoMap = new HashMap<>();
			actionInfoMap.put("articleId", contentId);
			actionInfoMap.put("type", type);
			actionInfoMap.put("source", source);

			actionList.add(actionInfoMap);
		}

		UserActionManager.getInstance().recordFavoriteList(action, actionList);
	}
}
