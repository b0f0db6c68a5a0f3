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

    public static class Orders {

        private String clientId;
        private String customerId;
        private String customerAddressId;
        private String originalOrderNumber;
        private String notes;
        private int pieceCount;
        private String deliveryExemptionId;
        private String qrCode;
        private String packageName;
        private String invoiceNumber;
        private String routeRunId;
        private Pictures[] pictures;

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerAddressId(String customerAddressId) {
            this.customerAddressId = customerAddressId;
        }

        public void setOriginalOrderNumber(String originalOrderNumber) {
            this.originalOrderNumber = originalOrderNumber;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setPieceCount(int pieceCount) {
            this.pieceCount = pieceCount;
        }

        public void setDeliveryExemptionId(String deliveryExemptionId) {
            this.deliveryExemptionId = deliveryExemptionId;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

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
