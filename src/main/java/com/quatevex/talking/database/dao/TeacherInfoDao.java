/*
 * Caches teacher list entries in the teacher_info table and rebuilds them as TeacherInfo objects.
 * Every method opens a database from the one helper and closes it before returning. The projection
 * in loadAll sets the indexes its loop reads, and those must follow the column names used by
 * insert.
 */
package com.quatevex.talking.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatevex.talking.database.TeacherListDbHelper;
import com.quatevex.talking.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作老师列表数据的访问类
 * 对teacher_info数据表进行插入、清空和查询
 */
public class TeacherInfoDao {
    /**
     * Shared by all three methods; each call opens its own database through it and closes that
     * database before returning.
     */
    private TeacherListDbHelper dbHelper;

    /**
     * 构建得到当前类的实例
     *
     * @param context 上下文
     */
    public TeacherInfoDao(Context context) {
        dbHelper = new TeacherListDbHelper(context);
    }


    /**
     * 清空表
     */
    public void clear() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("teacher_info", "", new String[]{});
        // Closing here leaves no connection open, so the next call reopens the database.
        db.close();
    }

    /**
     * 插入一条老师数据
     *
     * @param RealName    老师真实姓名
     * @param CourseClass 老师讲课课程
     * @param TQualify    老师资质信息
     * @param LogoPath    老师头像路径
     * @param SchoolName  老师所在学校名称
     * @param UserId      老师Id
     * @param PLEVEL      老师等级
     */
    public void insert(String RealName, String CourseClass, String TQualify, String LogoPath, String SchoolName, int UserId, int PLEVEL) {

        // 关键点，要得到db实例才行
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // 准备好要插入的记录内容
        ContentValues cv = new ContentValues();
        cv.put("RealName", RealName);
        cv.put("CourseClass", CourseClass);
        // The TQualify argument is stored under the TQualifications column, which is the name
        // loadAll queries.
        cv.put("TQualifications", TQualify);
        cv.put("LogoPath", LogoPath);
        cv.put("SchoolName", SchoolName);
        cv.put("UserId", UserId);
        cv.put("PLEVEL", PLEVEL);
        // No column except _id is unique, so repeated inserts of the same teacher add separate
        // rows.
        db.insert("teacher_info", null, cv);

        db.close();

    }

    /**
     * 从本地数据库中查询老师列表信息
     *
     * @return 老师列表数据
     */
    public List loadAll() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The projection order gives the indexes used below: 0 is RealName and 6 is PLEVEL.
        Cursor cursor = db.query("teacher_info", new String[]{"RealName", "CourseClass", "TQualifications", "LogoPath", "SchoolName", "UserId", "PLEVEL"}, null, null, null, null, null);
        List list = new ArrayList();

        // 取出每一条记录，再构造对象，放在列表里，并返回
        String realName;
        String courseClass;
        String tQualify;
        String logoPath;
        String schoolName;
        int userId;
        int pLevel;

        // The cursor starts before the first row, so a table with no rows returns an empty list.
        while (cursor.moveToNext()) {
            realName = cursor.getString(0);
            courseClass = cursor.getString(1);
            tQualify = cursor.getString(2);
            logoPath = cursor.getString(3);
            schoolName = cursor.getString(4);
            // UserId and PLEVEL are read as strings and parsed. For example, a stored PLEVEL of 2
            // becomes "2" and then 2. A NULL column gives null, and parseInt throws
            // NumberFormatException.
            userId = Integer.parseInt(cursor.getString(5));
            pLevel = Integer.parseInt(cursor.getString(6));

            TeacherInfo bean = new TeacherInfo();
            bean.setRealName(realName);
            bean.setCourseClass(courseClass);
            bean.setTQualifications(tQualify);
            bean.setLogoPath(logoPath);
            bean.setSchoolName(schoolName);
            bean.setUserId(userId);
            bean.setPLevel(pLevel);
            list.add(bean);
        }


        // The cursor is closed before its database.
        cursor.close();
        db.close();

        // The list is a raw List, and each element in it is a TeacherInfo.
        return list;
    }
}
