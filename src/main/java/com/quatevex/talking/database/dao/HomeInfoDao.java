/*
 * Caches home list entries in the home_info table and rebuilds them as HomeInfo objects. Every
 * method gets its own database from the one helper and closes it before returning, so no
 * connection stays open between calls. clear, insert and loadAll each stand alone. The column
 * order in the loadAll projection fixes the cursor indexes its loop reads.
 */
package com.quatevex.talking.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatevex.talking.database.HomeListDbHelper;
import com.quatevex.talking.model.HomeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作首页列表数据的访问类
 * 对home_info数据表进行插入、清空和查询
 */
public class HomeInfoDao {
    /**
     * Shared by every method; each call opens a database through it and closes that database
     * before returning.
     */
    private HomeListDbHelper dbHelper;

    /**
     * 构造出此类的实例
     *
     * @param context 上下文
     */
    public HomeInfoDao(Context context) {
        dbHelper = new HomeListDbHelper(context);
    }


    /**
     * 清空表
     */
    public void clear() {

        // 关键点，要得到db实例才行
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("home_info", "", new String[]{});
        // Closing here means the next call reopens the database through the helper.
        db.close();
    }

    /**
     * 插入一条首页数据
     *
     * @param RealName    真实姓名
     * @param QDate       提问时间
     * @param contentStrs 提问信息
     * @param SrcPath     资源路径
     * @param Sex         性别
     * @param UserId      用户Id
     * @param answerCount 回答数量
     * @param QId         问题Id
     */
    public void insert(String RealName, String QDate, String contentStrs, String SrcPath, int Sex, int UserId, int answerCount, int QId) {

        // 关键点，要得到db实例才行
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 准备好要插入的记录内容
        ContentValues cv = new ContentValues();
        // These keys must match the column names in HomeListDbHelper.onCreate exactly, as must the
        // projection in loadAll.
        cv.put("RealName", RealName);
        cv.put("contentStrs", contentStrs);
        cv.put("SrcPath", SrcPath);
        cv.put("Sex", Sex);
        cv.put("answerCount", answerCount);
        cv.put("QDate", QDate);
        cv.put("UserId", UserId);
        cv.put("QId", QId);
        // Only _id is unique, so inserting the same values twice stores two rows.
        db.insert("home_info", null, cv);

        db.close();

    }

    /**
     * 从本地数据库中查询首页列表信息
     *
     * @return 首页列表数据
     */
    public List loadAll() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The projection order fixes the indexes read below: 0 is RealName and 7 is QId, so adding
        // a column means changing both places.
        Cursor cursor = db.query("home_info", new String[]{"RealName", "QDate", "contentStrs", "SrcPath", "Sex", "UserId", "answerCount", "QId"}, null, null, null, null, null);
        List list = new ArrayList();

        // 取出每一条记录，再构造对象，放在列表里，并返回
        String RealName;
        String QDate;
        String contentStrs;
        String SrcPath;
        int Sex;
        int UserId;
        int answerCount;
        int QId;

        // The cursor starts before the first row, so an empty table skips the loop and an empty
        // list is returned.
        while (cursor.moveToNext()) {
            RealName = cursor.getString(0);
            QDate = cursor.getString(1);
            contentStrs = cursor.getString(2);
            SrcPath = cursor.getString(3);
            // The int columns are read as text and then parsed. For example, a stored answerCount
            // of 3 comes back as "3" and parses to 3. A NULL column gives a null string, and
            // parseInt then throws NumberFormatException.
            Sex = Integer.parseInt(cursor.getString(4));
            UserId = Integer.parseInt(cursor.getString(5));
            answerCount = Integer.parseInt(cursor.getString(6));
            QId = Integer.parseInt(cursor.getString(7));

            HomeInfo bean = new HomeInfo();
            bean.setRealName(RealName);
            bean.setQDate(QDate);
            bean.setContentStrs(contentStrs);
            bean.setSrcPath(SrcPath);
            bean.setSex(Sex);
            bean.setUserId(UserId);
            bean.setAnswerCount(answerCount);
            bean.setQId(QId);
            list.add(bean);
        }


        // The cursor is closed before the database that produced it.
        cursor.close();
        db.close();

        // The list is a raw List, and each element in it is a HomeInfo.
        return list;
    }

}
