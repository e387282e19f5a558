/*
 * Copies local novel records from the old "file_list" table into "novel_list" inside one
 * transaction, and cleanup() later drops the old table. needsUpgrade() checks only that the old
 * table exists, and prepare() does nothing. execUpgrade() reads each row by column position,
 * inserts it with a positional INSERT that fills unused columns with empty literals and the source
 * with the file_system code, and times the work with UpgradeTimer.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.business.data.db.DbTableUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeHelper;
import com.iflytek.readassistant.dependency.convert.ArticleSourceUtils;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * [小说升级助手.]
 * 
 */
public final class NovelUpgradeHelperV7 implements UpgradeHelper
{
    @Override
    public void prepare()
    {
    }

    @Override
    public boolean needsUpgrade(Database db, int newVersion)
    {
        //小说旧表名为file_list
        return DbTableUtils.tableExists(db, "file_list");
    }

    @Override
    public void execUpgrade(Database db)
    {
        // Marked before the query, so the logged time covers the query, every insert and the
        // commit.
        UpgradeTimer.markStart();

        Cursor cursor = null;
        try
        {
            cursor = db.rawQuery("select * from file_list", null);
        } catch(Exception ce)
        {
            Logger.e("NovelUpgradeHelperV7", "execUpgrade() get cursor error happened", ce);
        }

        // When rawQuery threw, no transaction is opened and logElapsed is never reached, so the
        // timer's start stays set.
        if(cursor == null)
        {
            Logger.d("NovelUpgradeHelperV7", "execUpgrade()| cursor is null");
        } else
        {
            db.beginTransaction();

            try
            {
                //遍历集合，搬运原小说数据
                if(cursor.moveToFirst())
                {
                    do
                    {
                        try
                        {
                        // Columns 0, 4 and 10 are read but their values are not used.
                        cursor.getString(0);
                        String fileTitle = cursor.getString(1);
                        String fileUrl = cursor.getString(2);
                        String filePath = cursor.getString(3);
                        cursor.getString(4);
                        String extra = cursor.getString(5);
                        long updateTime = cursor.getLong(6);
                        String speakerInfo = cursor.getString(7);
                        String readProgressInfo = cursor.getString(8);
                        long importTime = cursor.getLong(9);
                        cursor.getString(10);

                        //sql语句
                        String sql = "INSERT INTO novel_list VALUES " +
                                "( ?, " +
                                "?, '" + //小说的名称
                                "'" + ", '" +
                                "'" + ", " +
                                "?, '" + //小说url地址
                                NovelSource.file_system.getCode() + "', " + //小说来源
                                "?, " + //小说filepath
                                "?, " + //额外信息
                                "?, " + //最新的更新时间
                                "?, " +
                                "?, '" + //阅读进度信息
                                "', '" +
                                "', ?" + //小说导入时间
                                ", '" +
                                "' )";
                        Logger.d("NovelUpgradeHelperV7", "extractData()| sql= " + sql);

                        // The first value, the row's key, is built from the file path by
                        // buildLocalSource, so two rows with the same path would produce the same
                        // key.
                        db.execSQL(sql, new Object[]{ArticleSourceUtils.buildLocalSource(filePath), fileTitle,
                                fileUrl, filePath, extra, updateTime, speakerInfo, readProgressInfo, importTime});
                        }
                        catch(Exception e)
                        {
                            Logger.e("NovelUpgradeHelperV7", "execUpgrade() row error happened", e);
                        }
                    } while(cursor.moveToNext());
                }
            } catch(Exception e)
            {
                Logger.e("NovelUpgradeHelperV7", "execUpgrade() update error happened", e);
            } finally
            {
                cursor.close();
            }

            // Reached after the catch as well; a row that fails is skipped and the other rows are
            // committed.
            db.setTransactionSuccessful();
            // Because setTransactionSuccessful() was called first, this commits every row that
            // inserted without error.
            db.endTransaction();

            UpgradeTimer.logElapsed("NovelUpgradeHelperV7", "update novel list, waste time = ");
        }
    }

    /**
     * 删除原小说表
     *
     * @param db
     */
    @Override
    public void cleanup(Database db)
    {
        // Dropping the table makes needsUpgrade() return false from then on.
        DbTableUtils.dropTable(db, "file_list");
    }
}
