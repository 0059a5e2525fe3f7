/*
 * Keeps one app-wide greenDAO session over the "history-db" database and offers static helpers for
 * two tables: keyword history rows, matched by keyword plus code, and home popup requests, matched
 * by popup page type. initGreenDao must run on the instance from getDaoManager before any history
 * helper, because those use the static mDaoSession without a null check. The popup helpers instead
 * do nothing or return null while it is unset. Both insert paths delete a matching stored row
 * before inserting.
 */
package com.ixrito.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrito.common.greendao.gen.DaoMaster;
import com.ixrito.common.greendao.gen.DaoSession;
import com.ixrito.common.greendao.gen.HistoryModelDao;
import com.ixrito.common.greendao.gen.HomePopupRequestDao;
import com.ixrito.common.model.HistoryModel;
import com.ixrito.common.model.HomePopupRequest;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DaoManager {
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private SQLiteDatabase mDb;
    /**
     * Static so the static helpers can reach the session that initGreenDao sets; it stays null
     * until then.
     */
    public static DaoSession mDaoSession;
    public static DaoManager mDaoManager;

    public static DaoManager getDaoManager() {
        if (mDaoManager == null) {
            mDaoManager = new DaoManager();
        }
        return mDaoManager;
    }

    public void initGreenDao(Context context) {
        // greenDAO's DevOpenHelper creates the tables on first open and drops and recreates all of
        // them when the schema version changes.
        mHelper = new DaoMaster.DevOpenHelper(context, "history-db", null);
        mDb = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * @param historyData 关键字（被添加的）
     */
    public static void insertData(String historyData, String code) {
        // Trimming first means " tea " and "tea" are stored and matched as the same keyword; a
        // null historyData throws a NullPointerException here.
        String trimmed = historyData.trim();
        if (trimmed.isEmpty() || trimmed.equals("")) {
            return;
        } else {
            HistoryModel model = new HistoryModel();
            model.setHistory(trimmed);
            model.setCode(code);
            // queryOne filters on keyword and code together, so the same keyword under another
            // code is a separate row. For example, adding "tea" with code "A" twice leaves one
            // "tea"/"A" row.
            if (queryOne(trimmed, code) == null || queryOne(trimmed, code).size() == 0 || queryOne(trimmed, code).isEmpty()) {
                mDaoSession.getHistoryModelDao().insert(model); // 如果为空的话：插入这条数据
            } else {
                HistoryModel his = queryOne(trimmed, code).get(0);
                if (his.getHistory() != null) {
                    //判断查询出来的数据与要被添加的数据是不是一样，一样：先删除再插入数据  不一样：直接插入数据
                    if (his.getHistory().equals(trimmed)) {
                        // The old row is removed before the new entity goes in, so the keyword and
                        // code pair is not stored twice.
                        deleteSingle(his);
                        mDaoSession.getHistoryModelDao().insert(model);
                    } else {
                        mDaoSession.getHistoryModelDao().insert(model);
                    }
                } else {
                    mDaoSession.getHistoryModelDao().insert(model);
                }

            }
        }

    }

    /**
     * greenDAO deletes by the entity's key, so his must be a row that was read from this table.
     */
    public static void deleteSingle(HistoryModel his) {
        mDaoSession.getHistoryModelDao().delete(his);
    }

    public static void deleteAll() {
        mDaoSession.getHistoryModelDao().deleteAll();
    }

    public static void updateData(String historyData) {
        // Only the keyword is given, so the stored rows holding it are the ones written back.
        List<HistoryModel> models = mDaoSession.getHistoryModelDao().queryBuilder()
                .where(HistoryModelDao.Properties.History.eq(historyData)).list();
        mDaoSession.getHistoryModelDao().updateInTx(models);
    }

    /**
     * Rows come back newest id first; rows with another code are left out, and an empty list comes
     * back when nothing matches.
     */
    public static List<HistoryModel> queryAll(String code) {
        return mDaoSession.getHistoryModelDao().queryBuilder()
                .where(HistoryModelDao.Properties.Code.eq(code))
                .orderDesc(HistoryModelDao.Properties.Id)
                .list();
    }

    public static List<HistoryModel> queryOne(String history, String code) {
        return mDaoSession.getHistoryModelDao().queryBuilder()
                .where(HistoryModelDao.Properties.History.eq(history), HistoryModelDao.Properties.Code.eq(code))
                .list();
    }

    /**
     * queryRaw appends this clause to the DAO's own SELECT and binds the string argument to the id
     * column.
     */
    public static List<HistoryModel> queryData(String bartherDardenUrl) {
        return mDaoSession.getHistoryModelDao().queryRaw(" where id = ?", bartherDardenUrl);

    }

    //删除首页弹窗数据
    public static void deleteHomePopDTO(int popupPageType) {
        // The int page type is concatenated into the SQL, so type 2 gives a clause ending "= 2";
        // every stored row of that type is removed.
        if (mDaoSession == null) return;
        mDaoSession.getHomePopupRequestDao().getDatabase()
                .execSQL("DELETE FROM HOME_POPUP_REQUEST where "
                        + HomePopupRequestDao.Properties.PopupPageType.columnName + " = " + popupPageType);
    }


    //插入弹出弹窗数据
    public static void addHomePopDTO(HomePopupRequest homePopupRequest) {
        if (mDaoSession == null) {
            return;
        }
        // Removing the stored row of the same page type before inserting leaves one row per type.
        HomePopupRequest storeData = queryHomePopDTO(homePopupRequest.getPopupPageType());
        if (storeData != null) {
            deleteHomePopDTO(storeData.getPopupPageType());
        }
        mDaoSession.getHomePopupRequestDao().insert(homePopupRequest);
    }

    //查询数据
    public static HomePopupRequest queryHomePopDTO(int pageType) {
        HomePopupRequest data = null;
        try {
            if (mDaoSession != null) {
                // unique() returns null when nothing matches and throws when several rows match;
                // the catch turns any failure into a null result.
                QueryBuilder builder = mDaoSession.getHomePopupRequestDao().queryBuilder()
                        .where(HomePopupRequestDao.Properties.PopupPageType.eq(pageType));
                data = (HomePopupRequest) builder.unique();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


}
