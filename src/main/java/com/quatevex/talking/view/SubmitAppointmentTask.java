/*
 * Runs the teacher booking call between an empty pre-execute step and a finish step. Its integer
 * reply passes between them through a field, and the finish step prints it.
 */
package com.quatevex.talking.view;

import android.content.Context;

import com.quatevex.talking.tools.ConditionalAsyncTask;

/**
 * Submits a booking (name, phone, text, date) and closes the screen only when the API returns
 * 1.
 */
class SubmitAppointmentTask extends ConditionalAsyncTask {
  private final String contactName;
  private final String mobile;
  private final String content;
  private final String appointDate;
  /**
   * Holds the booking reply; it stays 0 until the background step assigns it.
   */
  private int result;
  final EngagementCourseActivity activity;

  SubmitAppointmentTask(EngagementCourseActivity activity, Context context, String contactName, String mobile, String content, String appointDate) {
    super(context);
    this.activity = activity;
    this.contactName = contactName;
    this.mobile = mobile;
    this.content = content;
    this.appointDate = appointDate;
  }

  protected Void submitAppointment(Integer[] values) {
    result = activity.engagementHelper.bookTeacherListening(activity.teacherId, contactName, mobile, content, appointDate, activity);
    return null;
  }

  /**
   * The parameter named result is the Void task result, so the booking reply is read as
   * this.result.
   */
  protected void onAppointmentSubmitted(Void result) {
    System.out.println("submitAppointment2 = " + this.result);
    // Any value other than 1, such as 0 or -1, leaves the screen open with no message to the user.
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
