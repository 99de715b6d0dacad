/*
 * Creates and opens the local SQLite file that caches teacher list rows in one table,
 * teacher_info, whose column names TeacherInfoDao reads and writes as literal strings.
 */
package com.quatevex.talking.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 老师列表数据的数据库
 * 可以保存老师列表数据
 */
public class TeacherListDbHelper extends SQLiteOpenHelper {

    public TeacherListDbHelper(Context context) {
        // Version 1: onCreate runs only when this file does not exist yet, so changes to the
        // statement below reach only a newly created file.
        super(context, "teacher_list_view.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // _id is filled by SQLite on each insert, and it does not enforce the varchar sizes.
        sqLiteDatabase.execSQL("create table teacher_info (_id integer primary key autoincrement,"
                + "RealName varchar(20),CourseClass varchar(60),TQualifications varchar(500),LogoPath varchar(300),SchoolName varchar(50),UserId int,PLEVEL int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
