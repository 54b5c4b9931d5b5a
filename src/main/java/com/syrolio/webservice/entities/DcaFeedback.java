/*
 * Mutable request body for survey answers, filled through setters and sent as is; every field,
 * ratings included, is a String and starts null.
 */
package com.syrolio.webservice.entities;

/**
 * Body of the post-appointment survey: the ratings and free-text feedback.
 */
public class DcaFeedback {
    /**
     * Ties the answers to one appointment; if it is left null, the body names no appointment.
     */
    private String appointmentId;
    /**
     * Ratings are kept as text, so no range or number check happens here; whatever string a caller
     * sets is what is sent.
     */
    private String qualityOfAdviceRating;
    private String technologyRating;
    private String easeOfUseRating;
    private String likelyToRecommendRating;
    private String feedback;

    public String getAppointmentId() { return appointmentId; }
    public String getQualityOfAdviceRating() { return qualityOfAdviceRating; }
    public String getTechnologyRating() { return technologyRating; }
    public String getEaseOfUseRating() { return easeOfUseRating; }
    public String getLikelyToRecommendRating() { return likelyToRecommendRating; }
    public String getFeedback() { return feedback; }

    public void setAppointmentId(String appointmentId) { this.appointmentId = appointmentId; }
    public void setQualityOfAdviceRating(String qualityOfAdviceRating) { this.qualityOfAdviceRating = qualityOfAdviceRating; }
    public void setTechnologyRating(String technologyRating) { this.technologyRating = technologyRating; }
    public void setEaseOfUseRating(String easeOfUseRating) { this.easeOfUseRating = easeOfUseRating; }
    public void setLikelyToRecommendRating(String likelyToRecommendRating) { this.likelyToRecommendRating = likelyToRecommendRating; }
    public void setFeedback(String feedback) { this.feedback = feedback; }
}
