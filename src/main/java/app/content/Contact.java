package app.content;

/**
 * A name and number pair; List_activity keeps one per distinct display name.
 */
public class Contact {

    public String name;
    public String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
