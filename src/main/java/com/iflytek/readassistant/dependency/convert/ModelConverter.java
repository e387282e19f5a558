/*
 * Converts generated server entities (speakers, actions, card sections, articles, columns, novels,
 * images, subscriptions, reading configurations and listen folders) into the app's model classes.
 * All methods are static and keep no state. Each single-item converter returns null for null
 * input. Each array converter returns null for a null array and an empty list for an empty one.
 * Nested fields are filled by calling the other converters, so one card section fans out to
 * articles, and each article in turn converts its images, author source, subscription and media.
 * The image and article list converters also drop entries whose URL or title is empty.
 */
package com.iflytek.readassistant.dependency.convert;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.model.ActionInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource2;
import com.iflytek.readassistant.dependency.model.BookChapter;
import com.iflytek.readassistant.dependency.model.BookSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.ColumnInfo;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.dependency.model.ListenFolder;
import com.iflytek.readassistant.dependency.model.ListenFolderItem;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.readassistant.dependency.model.UrlPolicy;
import com.iflytek.readassistant.dependency.base.model.article.ArticleStatusHelper;
import com.iflytek.readassistant.dependency.base.model.type.LabelMapper;
import com.iflytek.readassistant.dependency.base.model.article.ArticleLabel;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.base.model.cards.StyleMapper;
import com.iflytek.readassistant.dependency.generated.common.entity.ActionItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleSourceItem;
import com.iflytek.readassistant.dependency.generated.common.entity.BookSourceItem;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ChapterItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ColumnItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenFolderContent;
import com.iflytek.readassistant.dependency.generated.proto.model.ListenItemContent;
import com.iflytek.readassistant.dependency.generated.common.entity.MediaItem;
import com.iflytek.readassistant.dependency.generated.common.entity.NovelItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ReadConfigItem;
import com.iflytek.readassistant.dependency.generated.common.entity.SpeakerItem;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ModelConverter {

	public static SpeakerInfo convertItem(SpeakerItem source) {
		SpeakerInfo target = null;
		if (source != null) {
			target = new SpeakerInfo();
			target.setName(source.name);
			target.setAuditionText(source.auditionText);
			target.setDesc(source.desc);
			target.setEngine(source.engine);
			// The engine type is set to the constant "cloud" rather than copied from the source,
			// so every speaker converted here is marked as cloud.
			target.setEngineType("cloud");
			target.setImgUrl(source.imgUrl);
			target.setIntonation(source.intonation);
			target.setNickName(source.nickName);
			target.setSpeakerId(source.speakerId);
			target.setVolume(source.volume);
			target.setRate(source.rate);
			target.setAmount(source.amount);
			target.setAuditionUrl(source.auditionUrl);
		}
		return target;
	}

	public static ActionInfo convertItem(ActionItem source) {
		ActionInfo target = null;
		if (source != null) {
			target = new ActionInfo();
			target.setType(source.type);
			target.setAction(source.action);
			target.setLinkUrl(source.linkUrl);
			// The article and column go through their own converters, so a missing article or
			// column leaves a null field, not an empty object.
			target.setArticleInfo(convertItem(source.article));
			target.setColumnInfo(convertSeries(source.column));
			target.setUnlock(source.unlock);
			SpeakerItem[] group = source.speakers;
			// The speaker list stays null when the source array is null, but an empty array gives
			// an empty list. Null entries are skipped, so three speakers with one null produce a
			// list of two.
			List<SpeakerInfo> list = null;
			if (group != null) {
				list = new ArrayList<>();
				for (SpeakerItem member : group) {
					SpeakerInfo item = convertItem(member);
					if (item != null) {
						list.add(item);
					}
				}
			}
			target.setSpeakerInfoList(list);
			target.setShareTitle(source.shareTitle);
			target.setShareContent(source.shareContent);
		}
		return target;
	}

	/**
	 * Converts actions in input order and drops null ones, so the result can be shorter than the
	 * array.
	 */
	public static List<ActionInfo> convertSeriesList(ActionItem[] source) {
		List<ActionInfo> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ActionItem item : source) {
				ActionInfo conv = convertItem(item);
				if (conv != null) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	private static CardsInfo convertSection(CardsItem source) {
		CardsInfo target = null;
		if (source != null) {
			target = new CardsInfo();
			target.setId(source.id);
			target.setTitle(source.title);
			// The raw card type and template codes become model values through
			// LabelMapper.fromCode and StyleMapper.fromCode.
			target.setCardsType(LabelMapper.fromCode(source.cardsType));
			target.setCardsTemplate(StyleMapper.fromCode(source.cardsTemplate));
			target.setColumnInfo(convertSeries(source.column));
			SubscribeItem[] group = source.subscribes;
			// Subscriptions follow the same pattern as speakers: null array gives null, null
			// entries are skipped, each one is converted by convertSong.
			List<SubscribeInfo> list = null;
			if (group != null) {
				list = new ArrayList<>();
				for (SubscribeItem member : group) {
					SubscribeInfo item = convertSong(member);
					if (item != null) {
						list.add(item);
					}
				}
			}
			target.setSubscribeList(list);
			target.setArticleList(convertChapters(source.articles));
			// Novels pass through two stages. convertNotes builds ServerNovelInfo objects, then
			// NovelEntityUtils turns that list into what the card stores.
			target.setNovelItemList(NovelEntityUtils.convertNovelEntities(convertNotes(source.novels)));
			target.setCategory(source.category);
			target.setUpdateTime(source.updateTime);
			// Listen folders go through convertLinks, which keeps every element. Folder items go
			// through convertEntries, which skips null ones.
			target.setListenFolderList(convertLinks(source.listenFolders));
			target.setListenFolderItemList(convertEntries(source.listenFolderItems));
			target.setThemeInfoList(convertTags(source.themes));
		}
		return target;
	}

	public static List<CardsInfo> convertSections(CardsItem[] source) {
		List<CardsInfo> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (CardsItem item : source) {
				CardsInfo conv = convertSection(item);
				// Equivalent to conv != null, so only null card items are dropped.
				if ((conv == null ? 0 : 1) != 0) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	private static List<ReadConfig> convertTags(ReadConfigItem[] source) {
		List<ReadConfig> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ReadConfigItem item : source) {
				ReadConfig conv = convertTag(item);
				if (conv != null) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	/**
	 * Several fields are renamed on the way: name becomes title, desc becomes description, imgUrl
	 * becomes imageUrl and iconUrl becomes coverUrl.
	 */
	public static ReadConfig convertTag(ReadConfigItem source) {
		ReadConfig target = null;
		if (source != null) {
			target = new ReadConfig();
			target.setId(source.id);
			target.setTitle(source.name);
			target.setDescription(source.desc);
			target.setImageUrl(source.imgUrl);
			target.setCoverUrl(source.iconUrl);
			// Arrays.asList gives a fixed-size list view backed by the labels array. Adding to or
			// removing from the stored labels throws UnsupportedOperationException, and element
			// writes show through in the source array.
			target.setLabels(Arrays.asList(source.labels));
			target.setType(source.type);
			target.setSort(source.sort);
			target.setColor(source.color);
			target.setUpdateTime(source.updateTime);
			target.setExtra(source.extra);
		}
		return target;
	}

	private static List<ListenFolder> convertLinks(ListenFolderContent[] source) {
		List<ListenFolder> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ListenFolderContent item : source) {
				// Whatever fromGenerated returns is added without a null check, so the list has
				// exactly one element per array entry.
				ListenFolder conv = ListenFolder.fromGenerated(item);
				target.add(conv);
			}
		}
		return target;
	}

	private static List<ListenFolderItem> convertEntries(ListenItemContent[] source) {
		List<ListenFolderItem> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ListenItemContent item : source) {
				// Null items are skipped. Each kept item copies its two ids and source, and
				// converts its nested article with the full article converter.
				if (item != null) {
					ListenFolderItem conv = new ListenFolderItem();
					conv.setItemSid(item.itemSid);
					conv.setItemCid(item.itemCid);
					conv.setSource(item.source);
					conv.setArticleInfo(convertItem(item.article));
					target.add(conv);
				}
			}
		}
		return target;
	}

	public static ColumnInfo convertSeries(ColumnItem source) {
		ColumnInfo target = null;
		if (source != null) {
			target = new ColumnInfo();
			target.setColumnId(source.columnId);
			target.setDesc(source.desc);
			target.setTitle(source.title);
			target.setAudioUrl(source.audioUrl);
			target.setImgUrl(source.imgUrl);
			target.setLargeImgUrl(source.largeImgUrl);
			target.setType(source.type);
			// Labels are wrapped the same way as in convertTag, as a fixed-size view over the
			// source array.
			target.setLabels(Arrays.asList(source.labels));
			target.setUv(source.uv);
			target.setPv(source.pv);
			target.setDuration(source.duration);
		}
		return target;
	}

	/**
	 * Used for a novel's latest chapter; each chapter field is copied one to one.
	 */
	public static BookChapter convertNode(ChapterItem source) {
		BookChapter target = null;
		if (source != null) {
			target = new BookChapter();
			target.setChapterId(source.chapterId);
			target.setName(source.name);
			target.setContentUrl(source.contentUrl);
			target.setWords(source.words);
			target.setSort(source.sort);
		}
		return target;
	}

	private static List<ServerNovelInfo> convertNotes(NovelItem[] source) {
		List<ServerNovelInfo> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (NovelItem item : source) {
				ServerNovelInfo conv = null;
				if (item != null) {
					conv = new ServerNovelInfo();
					conv.setNovelId(item.novelId);
					conv.setTitle(item.title);
					conv.setAuthor(item.author);
					conv.setSummary(item.summary);
					conv.setLatestChapter(convertNode(item.latestChapter));
					conv.setFinished(item.finished);
					conv.setWords(item.words);
					conv.setTranslator(item.translator);
					conv.setShortSummary(item.shortSummary);
					conv.setChapterNum(item.chapterNum);
					// The book source is built inline rather than through a separate converter,
					// and stays null when the novel has no bookSource.
					BookSource type = null;
					BookSourceItem eleType = item.bookSource;
					if (eleType == null) {
						type = null;
					} else {
						type = new BookSource();
						type.setSourceId(eleType.sourceId);
						type.setSourceName(eleType.sourceName);
						type.setType(eleType.type);
						type.setEncryptPolicy(eleType.encryptPolicy);
						type.setCompressMode(eleType.compressMode);
					}
					conv.setBookSource(type);
					// The cover image goes through the single-image converter, so here an empty
					// image URL is not filtered out, unlike in image lists.
					conv.setImageData(convertItem(item.image));
					conv.setCompressMode(item.compressMode);
					conv.setEncryptPolicy(item.encryptPolicy);
					// originTitle and originAuthor start as copies of the server title and author,
					// kept in separate fields from title and author.
					conv.setOriginTitle(item.title);
					conv.setOriginAuthor(item.author);
				}
				// conv is non-null exactly when item was non-null, so this skips only null novel
				// items.
				if ((conv == null ? 0 : 1) != 0) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	public static List<ImageData> convertItems(ImageItem[] source) {
		List<ImageData> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ImageItem item : source) {
				ImageData conv = convertItem(item);
				// An image is kept only if it converted and has a non-empty URL. For the entries
				// valid, null and empty-URL, the list holds just the first.
				if (((conv == null ? 0 : StringUtils.isEmpty((CharSequence) conv.getImageUrl()) ? 0 : 1)) != 0) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	public static ImageData convertItem(ImageItem source) {
		ImageData target = null;
		if (source != null) {
			target = new ImageData();
			target.setLabel(source.label);
			target.setDesc(source.desc);
			target.setHeight(source.height);
			target.setWidth(source.width);
			target.setImageUrl(source.imageUrl);
		}
		return target;
	}

	public static List<ArticleInfo> convertChapters(ArticleItem[] source) {
		List<ArticleInfo> target = null;
		if (source != null) {
			target = new ArrayList<>();
			for (ArticleItem item : source) {
				ArticleInfo conv = convertItem(item);
				// Articles are kept only when non-null with a non-empty title; the check reads the
				// title after the highlight step in convertItem has run.
				if (((conv == null ? 0 : StringUtils.isEmpty((CharSequence) conv.getTitle()) ? 0 : 1)) != 0) {
					target.add(conv);
				}
			}
		}
		return target;
	}

	public static ArticleInfo convertItem(ArticleItem source) {
		ArticleInfo target = null;
		if (source != null) {
			target = new ArticleInfo();
			target.setTitle(source.title);
			// a non-empty parsed title replaces the raw one
			String highlight = SearchHighlighter.highlight(source.title, null).plainText;
			if (!TextUtils.isEmpty(highlight)) {
				target.setTitle(highlight);
			}
			// originTitle always holds the unprocessed server title, even when the highlight step
			// has replaced title.
			target.setOriginTitle(source.title);
			target.setArticleId(source.articleId);
			// Middle and large image lists both go through convertItems, which drops null images
			// and images without a URL.
			target.setMiddleImageList(convertItems(source.middleImages));
			target.setContent(source.content);
			target.setContentUrl(source.contentUrl);
			target.setStatus(source.status);
			target.setShareUrl(source.shareUrl);
			target.setUpdateTime(source.updateTime);
			target.setSort(source.sort);
			target.setTemplate(source.template);
			// The raw type code becomes a model type through ArticleStatusHelper.fromCode.
			target.setType(ArticleStatusHelper.fromCode(source.type));
			target.setSourceName(source.sourceName);
			target.setSourceUrl(source.sourceUrl);
			target.setAuthorInfo(convertTopic(source.articleSource));
			target.setSubscribeInfo(convertSong(source.subscribeInfo));
			target.setLargeImageList(convertItems(source.largeImages));
			// Media fields are copied into an ArticleLabel built inline; without media the
			// article's media info stays null.
			ArticleLabel eleType = null;
			MediaItem media = source.media;
			if (media != null) {
				eleType = new ArticleLabel();
				eleType.setMediaId(media.mediaId);
				eleType.setDuration(media.duration);
				eleType.setMediaUrl(media.mediaUrl);
				eleType.setCoverUrl(media.coverUrl);
				eleType.setMediaType(media.mediaType);
			}
			target.setMediaInfo(eleType);
			target.setSynthetic(source.synthetic);
			target.setBroadcastCount(source.broadcastCount);
			target.setDuration(source.duration);
			target.setResultFrom(source.resultFrom);
			target.setHighlightTitle(source.highlightTitle);
			// urlPolicy is mapped from its raw code by UrlPolicy.fromCode.
			target.setUrlPolicy(UrlPolicy.fromCode(source.urlPolicy));
		}
		return target;
	}

	public static ArticleSource2 convertTopic(ArticleSourceItem source) {
		ArticleSource2 target = null;
		if (source != null) {
			target = new ArticleSource2();
			target.setSourceId(source.sourceId);
			target.setSourceUrl(source.sourceUrl);
			target.setSourceName(source.sourceName);
			target.setIconUrl(source.iconUrl);
		}
		return target;
	}

	public static SubscribeInfo convertSong(SubscribeItem source) {
		SubscribeInfo target = null;
		if (source != null) {
			target = new SubscribeInfo();
			target.setId(source.id);
			target.setImageUrl(source.imgUrl);
			// The same imgUrl fills both imageUrl and originImgUrl, so the two start equal.
			target.setOriginImgUrl(source.imgUrl);
			target.setName(source.name);
			target.setDescription(source.desc);
			target.setLinkUrl(source.linkUrl);
			target.setCategory(source.category);
			target.setType(source.type);
			target.setSubscribed(source.subscribed);
			// The server's subscribeCount is stored as subCount.
			target.setSubCount(source.subscribeCount);
			target.setUpdateTime(source.updateTime);
			target.setArticleCount(source.articleCount);
		}
		return target;
	}

}
