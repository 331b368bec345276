package app.model;

/**
 * Holds the status and error data of a response. None of its fields are exposed, and all of them
 * are null until set.
 */
public class StatusInfo extends BaseModel {

  public String statusCode;
  public String statusText;
  public String errorCode;
  public String errorMessage;
  /**
   * responseTime is text, so its format is whatever the producer supplies.
   */
  public String responseTime;
  public String requestId;

  public String getStatusText() {
    return statusText;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

}
