/*
 * Turns protocol DTO arrays from the network layer into app models. Each public method returns
 * null for a null array and otherwise a new list, possibly empty. That list drops elements that
 * convert to null or fail a validity check. Private helpers convert single elements by copying
 * fields; nested speaker, sample and resource objects go through ModelConverter.convertItem.
 */
package com.iflytek.readassistant.business.uid;

import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.data.model.UserVoice;
import com.iflytek.readassistant.business.data.model.common.DataCategory;
import com.iflytek.readassistant.business.data.model2.DataEntry;
import com.iflytek.readassistant.business.offline.model.OfflineEntryModel;
import com.iflytek.readassistant.business.offline.model.OfflineItemModel;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataCategoryDto;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataItemDto;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataModelDto;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataSegmentDto;
import com.iflytek.readassistant.dependency.generated.protocol.model.OfflineEntryDto;
import com.iflytek.readassistant.dependency.generated.protocol.model.OfflineItemDto;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据转换器
 */
public final class ListConverter {

    /**
     * A user voice is kept only if its converted speaker exists and has both a non-empty nickname
     * and a non-empty name. For example, a speaker with name set but an empty nickname drops the
     * whole item, as does a null element.
     */
    public static List<UserVoice> toDataItems(DataItemDto[] itemDtos) {
        if (itemDtos == null) {
            return null;
        }
        List<UserVoice> results = new ArrayList<UserVoice>();
        for (DataItemDto itemDto : itemDtos) {
            UserVoice userVoice = toDataItem(itemDto);
            if (userVoice != null) {
                SpeakerInfo speaker = userVoice.getSpeaker();
                if (speaker != null && !StringUtils.isEmpty((CharSequence) speaker.getNickName())
                        && !StringUtils.isEmpty((CharSequence) speaker.getName())) {
                    results.add(userVoice);
                }
            }
        }
        return results;
    }


    /**
     * An entry counts as valid when it is non-null and has both a non-empty page and pageId. Echo,
     * icon and redirect are not checked, so an entry with only page and pageId set passes.
     */
    private static boolean isValidEntry(DataEntry entry) {
        return !(entry == null || StringUtils.isEmpty((CharSequence) entry.page)
                || StringUtils.isEmpty((CharSequence) entry.pageId));
    }


    /**
     * Null segments and those missing page or pageId are dropped. An empty array yields an empty
     * list, not null.
     */
    public static List<DataEntry> toDataEntries(DataSegmentDto[] segmentDtos) {
        if (segmentDtos == null) {
            return null;
        }
        List<DataEntry> results = new ArrayList<DataEntry>();
        for (DataSegmentDto segmentDto : segmentDtos) {
            DataEntry entry = toDataEntry(segmentDto);
            if (isValidEntry(entry)) {
                results.add(entry);
            }
        }
        return results;
    }


    /**
     * Copies the five fields as they are, with no checks; callers decide validity through
     * isValidEntry.
     */
    private static DataEntry toDataEntry(DataSegmentDto segmentDto) {
        if (segmentDto == null) {
            return null;
        }
        DataEntry item = new DataEntry();
        item.page = segmentDto.page;
        item.pageId = segmentDto.pageId;
        item.echo = segmentDto.echo;
        item.icon = segmentDto.icon;
        item.redirect = segmentDto.redirect;
        return item;
    }

    /**
     * Conversion is left to GuideSiteInfo.fromResponse, and any element for which it returns null
     * is dropped.
     */
    public static List<GuideSiteInfo> toDataModels(
            DataModelDto[] modelDtos) {
        if (modelDtos == null) {
            return null;
        }
        List<GuideSiteInfo> results = new ArrayList<GuideSiteInfo>();
        for (DataModelDto modelDto : modelDtos) {
            GuideSiteInfo dataModel = GuideSiteInfo
                    .fromResponse(modelDto);
            if (dataModel != null) {
                results.add(dataModel);
            }
        }
        return results;
    }

    /**
     * The speaker is converted here but not checked; toDataItems does that filtering afterwards.
     */
    private static UserVoice toDataItem(DataItemDto itemDto) {
        if (itemDto == null) {
            return null;
        }
        UserVoice item = new UserVoice();
        item.setSpeaker(ModelConverter.convertItem(itemDto.speaker));
        item.setType(itemDto.type);
        item.setStatus(itemDto.status);
        // A null or incomplete activityInfo is not attached, so the item keeps whatever activity
        // info UserVoice starts with.
        DataEntry entry = toDataEntry(itemDto.activityInfo);
        if (isValidEntry(entry)) {
            item.setActivityInfo(entry);
        }
        return item;
    }

    /**
     * Since toOfflineItem returns null only for a null element, null elements are the only ones
     * dropped.
     */
    public static List<OfflineItemModel> toOfflineItems(
            OfflineItemDto[] itemDtos) {
        if (itemDtos == null) {
            return null;
        }
        List<OfflineItemModel> results = new ArrayList<OfflineItemModel>();
        for (OfflineItemDto itemDto : itemDtos) {
            OfflineItemModel offlineItem = toOfflineItem(itemDto);
            if (offlineItem != null) {
                results.add(offlineItem);
            }
        }
        return results;
    }



    /**
     * Copies every field one to one. The speaker, sample and resource are converted through
     * ModelConverter; the rest are assigned as they are.
     */
    private static OfflineItemModel toOfflineItem(OfflineItemDto itemDto) {
        if (itemDto == null) {
            return null;
        }
        OfflineItemModel item = new OfflineItemModel();

        item.setId(itemDto.id);
        item.setName(itemDto.name);
        item.setSpeaker(ModelConverter.convertItem(itemDto.speaker));
        item.setSample(ModelConverter.convertItem(itemDto.sample));
        item.setResource(ModelConverter.convertItem(itemDto.resource));
        item.setSize(itemDto.size);
        item.setUrl(itemDto.url);
        item.setVersion(itemDto.version);
        item.setMd5(itemDto.md5);
        item.setDescription(itemDto.description);
        item.setUpdateTime(itemDto.updateTime);
        return item;
    }


    /**
     * As with offline items, only null elements are dropped.
     */
    public static List<OfflineEntryModel> toOfflineEntries(
            OfflineEntryDto[] entryDtos) {
        if (entryDtos == null) {
            return null;
        }
        List<OfflineEntryModel> results = new ArrayList<OfflineEntryModel>();
        for (OfflineEntryDto entryDto : entryDtos) {
            OfflineEntryModel entry = toOfflineEntry(entryDto);
            if (entry != null) {
                results.add(entry);
            }
        }
        return results;
    }


    /**
     * Copies speaker, id, name, size, url and md5. Unlike an offline item, there is no version,
     * description, sample or resource.
     */
    private static OfflineEntryModel toOfflineEntry(OfflineEntryDto entryDto) {
        if (entryDto == null) {
            return null;
        }
        OfflineEntryModel entry = new OfflineEntryModel();
        entry.setSpeaker(ModelConverter.convertItem(entryDto.speaker));
        entry.setId(entryDto.id);
        entry.setName(entryDto.name);
        entry.setSize(entryDto.size);
        entry.setUrl(entryDto.url);
        entry.setMd5(entryDto.md5);

        return entry;
    }


    /**
     * Only null elements are dropped; names and ids are not checked.
     */
    public static List<DataCategory> toDataCategories(
            DataCategoryDto[] categoryDtos) {
        if (categoryDtos == null) {
            return null;
        }

        List<DataCategory> results = new ArrayList<DataCategory>();
        for (DataCategoryDto categoryDto : categoryDtos) {
            DataCategory category = toDataCategory(categoryDto);
            if (category != null) {
                results.add(category);
            }
        }

        return results;
    }

    /**
     * Only id and name are carried over.
     */
    private static DataCategory toDataCategory(DataCategoryDto categoryDto) {
        if (categoryDto == null) {
            return null;
        }

        DataCategory item = new DataCategory();
        item.setId(categoryDto.id);
        item.setName(categoryDto.name);

        return item;
    }
}
