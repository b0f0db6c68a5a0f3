package com.dravatra.model;

/**
 * Returned orders. One Orders is the body of api/returnorder: the original order, client and
 * customer, piece count, the exception id (deliveryExemptionId), the scanned code or package name
 * and the pictures' file names.
 */
public class ReturnOrderObjectUpdateModel {

    private Orders[] orders;

    public void setOrders(Orders[] orders) {
        this.orders = orders;
    }

    public static class Orders extends ReturnOrderUpdateModel {

        private String routeRunId;
        private Pictures[] pictures;

        public void setRouteRunId(String routeRunId) {
            this.routeRunId = routeRunId;
        }

        public void setPictures(Pictures[] pictures) {
            this.pictures = pictures;
        }

        /**
         * One picture of a return: the file's name as uploaded to S3.
         */
        public static class Pictures {

            private String picture;
            private String amazonS3ImageReferenceId;

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setAmazonS3ImageReferenceId(String amazonS3ImageReferenceId) {
                this.amazonS3ImageReferenceId = amazonS3ImageReferenceId;
            }
        }
    }
}
