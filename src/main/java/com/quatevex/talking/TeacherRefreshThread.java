/*
 * Runs saveTeachers on a background thread with AppState.syncEnabled set true during the call and
 * false afterwards.
 */
package com.quatevex.talking;

class TeacherRefreshThread extends Thread{
    final TeacherFrgment fragment;

    TeacherRefreshThread(TeacherFrgment host) {
        fragment = host;
    }

    @Override
    public void run(){
		AppState.syncEnabled = true;
		fragment.saveTeachers();
		AppState.syncEnabled = false;
    }
}
