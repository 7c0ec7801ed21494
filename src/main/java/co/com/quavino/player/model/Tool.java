/*
 * Mutable data holder for one tool entry: its kind, name, description, whether its row shows an
 * image, an app URI, a web URI and a phone number. Values are set only through the constructors or
 * the plain getters and setters, with no validation and no defaults beyond Java's own.
 */
package co.com.quavino.player.model;

public class Tool {
    private TypeApp type;
    private String name;
    private String description;
    /**
     * Read through isShowImgRow, following the JavaBean naming for boolean properties.
     */
    private boolean showImgRow;
    private String uriApp;
    private String uriWeb;
    private String telphoneNumber;

    public Tool() {
    }

    /**
     * Leaves type and telphoneNumber null; set them afterwards with setType and setTelphoneNumber
     * when needed.
     */
    public Tool(String name, String description, boolean showImgRow, String uriApp, String uriWeb) {
        this.name = name;
        this.description = description;
        this.showImgRow = showImgRow;
        this.uriApp = uriApp;
        this.uriWeb = uriWeb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isShowImgRow() {
        return showImgRow;
    }

    public void setShowImgRow(boolean showImgRow) {
        this.showImgRow = showImgRow;
    }

    public String getUriApp() {
        return uriApp;
    }

    public void setUriApp(String uriApp) {
        this.uriApp = uriApp;
    }

    public String getUriWeb() {
        return uriWeb;
    }

    public void setUriWeb(String uriWeb) {
        this.uriWeb = uriWeb;
    }

    public TypeApp getType() {
        return type;
    }

    public void setType(TypeApp type) {
        this.type = type;
    }

    public String getTelphoneNumber() {
        return telphoneNumber;
    }

    public void setTelphoneNumber(String telphoneNumber) {
        this.telphoneNumber = telphoneNumber;
    }
}
