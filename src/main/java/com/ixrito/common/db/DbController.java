/*
 * Wraps a separate greenDAO database, "search_history.db", that holds search keywords tagged with
 * an int type. getInstance lazily builds one shared controller from the application context. The
 * constructor opens the writable database, creates the session and caches the single DAO that
 * every method uses. insertOrUpdate deletes rows with the same keyword and type before inserting,
 * so a repeated search is stored once, and selectAllByType lists a type's rows newest id first.
 */
package com.ixrito.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixrito.common.greendao.gen.DaoMaster;
import com.ixrito.common.greendao.gen.DaoSession;
import com.ixrito.common.greendao.gen.SearchHistoryEntityDao;
import com.ixrito.common.model.SearchHistoryEntity;

import java.util.List;

public class DbController {
    private static final String DB_NAME = "search_history.db";
    private static DbController mDbController;
    private Context context;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchHistoryEntityDao searchHistoryEntityDao;


    public static DbController getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building a controller.
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null) {
                    //传递ApplicationContext应用级别的 context 能够延长其生命周期
                    mDbController = new DbController(context.getApplicationContext());
                }
            }
        }
        return mDbController;
    }


    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // Opening the database writable here creates the file and tables before any DAO call;
        // every later method reuses this one session.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        searchHistoryEntityDao = mDaoSession.getSearchHistoryEntityDao();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = mHelper.getReadableDatabase();

        return db;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();

        return db;
    }


    /**
     * 插入一条记录，已有相同主键的记录则替换
     *
     * @param historyEntity
     */
    public void insertOrReplace(SearchHistoryEntity historyEntity) {
        // A row with the same primary key is overwritten; with a null key the entity is added as a
        // new row.
        searchHistoryEntityDao.insertOrReplace(historyEntity);
    }

    /**
     * 插入一条记录，表里面要没有与之相同的记录
     *
     * @param personInfor
     */
    public long insert(SearchHistoryEntity personInfor) {

        return searchHistoryEntityDao.insert(personInfor);
    }

    public long insert(String ket_word, int type) {

        // A null id lets the database assign the key, and the returned long is the new row id.
        return searchHistoryEntityDao.insert(new SearchHistoryEntity(null, ket_word, type));
    }

    public long insertOrUpdate(String ket_word, int type) {
        // Deleting first keeps one row per keyword and type. For example, searching "tea" under
        // type 1 twice leaves a single "tea"/1 row.
        deleteByTypeAndKeyWord(ket_word, type);

        return searchHistoryEntityDao.insert(new SearchHistoryEntity(null, ket_word, type));
    }


    /**
     * 查询全部记录
     *
     * @return
     */
    public List<SearchHistoryEntity> searchAll() {

        // No ordering is set, so rows come back in whatever order the database returns them.
        return searchHistoryEntityDao.queryBuilder().list();
    }

    public List<SearchHistoryEntity> selectAllByType(int chooseIndex) {

        return searchHistoryEntityDao.queryBuilder()
                .where(SearchHistoryEntityDao.Properties.Type.eq(chooseIndex))
                .orderDesc(SearchHistoryEntityDao.Properties.Id)
                .list();
    }


    public void deleteByTypeAndKeyWord(String ketWord, int type) {
        // The delete runs straight in SQL without detaching matching entities from the session's
        // identity scope, so entities loaded earlier stay cached.
        searchHistoryEntityDao.queryBuilder()
                .where(SearchHistoryEntityDao.Properties.Type.eq(type), SearchHistoryEntityDao.Properties.Ket_word.eq(ketWord))
                .buildDelete().executeDeleteWithoutDetachingEntities();

    }

    /**
     * Clears one type's history and leaves rows of other types untouched.
     */
    public void deleteAllByType(int type) {
        searchHistoryEntityDao.queryBuilder()
                .where(SearchHistoryEntityDao.Properties.Type.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
