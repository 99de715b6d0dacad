/*
 * Creates and opens the local SQLite file that caches home list rows in one table, home_info,
 * whose column names HomeInfoDao reads and writes as literal strings.
 */
package com.quatevex.talking.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 首页列表数据的数据库
 * 可以保存首页列表数据
 */
public class HomeListDbHelper extends SQLiteOpenHelper {

    public HomeListDbHelper(Context context) {
        // Version 1: SQLiteOpenHelper runs onCreate only when the file is first created, so
        // editing the statement below does not change an existing file.
        super(context, "home_list_view.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // SQLite assigns _id on each insert, and it does not enforce the varchar lengths.
        sqLiteDatabase.execSQL("create table home_info (_id integer primary key autoincrement,"
                + "RealName varchar(20),QDate varchar(60),contentStrs varchar(500),SrcPath varchar(300),Sex int,UserId int,answerCount int,QId int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
