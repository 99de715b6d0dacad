package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;

/**
 * Submits an appointment for a start and end time, and closes the screen only when the API returns
 * 1.
 */
class SubmitAppointmentTask extends ConditionalAsyncTask {
  private final String studentId;
  private final String teacherId;
  private final String startTime;
  private final String endTime;
  /**
   * The result is held on the task rather than the activity, so only onAppointmentSubmitted reads
   * it.
   */
  private int result;
  final EngagementCourseActivity activity;

  SubmitAppointmentTask(EngagementCourseActivity this$0, Context context, String studentId, String teacherId, String startTime, String endTime) {
    super(context);
    this.activity = this$0;
    this.studentId = studentId;
    this.teacherId = teacherId;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  protected Void submitAppointment(Integer[] values) {
    result = activity.engagementHelper.bookTeacherListening(activity.userId2, studentId, teacherId, startTime, endTime, activity);
    return null;
  }

  protected void onAppointmentSubmitted(Void result) {
    System.out.println("submitAppointment2 = " + this.result);
    // Any other value leaves the activity open and shows the user nothing.
    if (this.result == 1)
      activity.finish();
  }

  @Override
  protected Object doInBackground(Object[] values) {
    return submitAppointment((Integer[]) values);
  }

  @Override
  protected void onPreExecute() {
  }

  @Override
  protected void onPostExecute(Object result) {
    onAppointmentSubmitted((Void) result);
  }
}
